/*
 * Binds one registered open class to a row: the commodity name, a time span and a cover loaded by
 * Glide from the pics address.
 */
package com.zenvevio.course.am.mycourses.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;

/**
 * One open class the user registered for (MyOpenSubjectFragment): cover, title and time.
 */
public class MyOpenSubjectHolder extends EfficientViewHolder<GetAppMyRegisterBean.DataBeanX.DataBean> {

    public MyOpenSubjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, GetAppMyRegisterBean.DataBeanX.DataBean lesson) {
        ImageView cover = findViewByIdEfficient(R.id.img_lesson);
        TextView title = findViewByIdEfficient(R.id.lesson_title);
        TextView time = findViewByIdEfficient(R.id.tv_time);
        title.setText(lesson.getCommodityName());
        // The dash has no spaces here, unlike the other lesson rows, and the end shows only a
        // time, which assumes the class ends on the same day.
        time.setText(TimeUtils.getTime(lesson.getScheduleStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME)
                + "-" + TimeUtils.getTime(lesson.getScheduleEndTime(), TimeUtils.DATE_FORMAT_TIME));
        // Glide shows img_default_s while the image loads; loading into the same ImageView on
        // rebind replaces the earlier request for that view.
        Glide.with(context).load(lesson.getPics()).placeholder(R.mipmap.img_default_s).into(cover);
    }
}
