/*
 * Binds one SubjectBean to a row of the grade and subject picker. A checked item shows the tick
 * and red text; an unchecked item hides the tick with GONE and uses grey-black text. The subject
 * name is set in both cases. Rows are recycled, so both branches set the tick's visibility and the
 * text colour, which keeps a previous item's look from carrying over.
 */
package com.zenvevio.course.am.reviewlesson.popwindow;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;

/**
 * 年级科目选择
 *
 */

public class SubjectItemListHolder extends EfficientViewHolder<SubjectBean> {


    public SubjectItemListHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, SubjectBean item) {
        TextView tv_class = findViewByIdEfficient(R.id.tv_class);
        ImageView img_tick = findViewByIdEfficient(R.id.img_tick);
        //判断这个是否被选中
        if (item.getCategoryCheck()) {
            img_tick.setVisibility(View.VISIBLE);
            // From API 23 getColor takes a theme argument, which is null here; older versions use
            // the one-argument form. Both forms resolve the same colour resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_class.setTextColor(context.getResources().getColor(R.color.red_fe, null));
            } else {
                tv_class.setTextColor(context.getResources().getColor(R.color.red_fe));
            }
        } else {
            img_tick.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_class.setTextColor(context.getResources().getColor(R.color.textBlack_66, null));
            } else {
                tv_class.setTextColor(context.getResources().getColor(R.color.textBlack_66));
            }
        }
        tv_class.setText(item.getSubjectName());


    }
}
