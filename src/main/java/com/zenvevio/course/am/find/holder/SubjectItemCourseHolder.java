/*
 * Binds one series entry into a selectable row. When getSeriesindex() returns the string "true",
 * the tick shows and the name turns red_fe. Otherwise the tick hides and the name uses
 * textBlack_66. Views are fetched through findViewByIdEfficient on each update, and both branches
 * set the tick and color, so a recycled row never keeps its old state.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.find.OpenClassDetailBean;

public class SubjectItemCourseHolder extends EfficientViewHolder<OpenClassDetailBean.DataBean.CategoriesBean.SeriesBean> {

    public SubjectItemCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, OpenClassDetailBean.DataBean.CategoriesBean.SeriesBean seriesBean) {
        TextView tv_class = findViewByIdEfficient(R.id.tv_class);
        ImageView img_tick = findViewByIdEfficient(R.id.img_tick);

        // The flag is compared as text, so null or any value other than "true" falls to the
        // unselected branch.
        if ("true".equals(seriesBean.getSeriesindex())) {
            img_tick.setVisibility(View.VISIBLE);
            // getColor(int, Theme) exists from API 23 on, and older versions use the
            // single-argument form. The null theme means theme attributes are not resolved.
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
        // The name is set in both states, after the color.
        tv_class.setText(seriesBean.getSeriesName());
    }
}
