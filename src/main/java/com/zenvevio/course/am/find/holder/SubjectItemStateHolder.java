/*
 * Binds one state option into a selectable row. When getIsSelected() returns the string "true", it
 * shows the tick and the red_fe color. Otherwise it hides the tick and uses textBlack_66. Both
 * branches set every changing property, so a recycled row never keeps its previous selection.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.find.bean.SubjectStateBean;

public class SubjectItemStateHolder extends EfficientViewHolder<SubjectStateBean> {

    public SubjectItemStateHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, SubjectStateBean statebeann) {
        TextView tv_class = findViewByIdEfficient(R.id.tv_class);
        ImageView img_tick = findViewByIdEfficient(R.id.img_tick);

        // The comparison is on text, so null or any value other than "true" is treated as not
        // selected.
        if ("true".equals(statebeann.getIsSelected())) {
            img_tick.setVisibility(View.VISIBLE);
            // getColor(int, Theme) needs API 23 or later, so older devices fall back to the
            // single-argument call. A null theme skips theme attribute lookup.
            if (Build.VERSION.SDK_INT >= 23) {
                tv_class.setTextColor(context.getResources().getColor(R.color.red_fe,null));
            } else {
                tv_class.setTextColor(context.getResources().getColor(R.color.red_fe));
            }
        } else {
            img_tick.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 23) {
                tv_class.setTextColor(context.getResources().getColor(R.color.textBlack_66,null));
            } else {
                tv_class.setTextColor(context.getResources().getColor(R.color.textBlack_66));
            }
        }
        // The state name is written last, whatever the selection.
        tv_class.setText(statebeann.getStateName());
    }
}
