/*
 * Binds a CoursesTypeDataBean.DataEntity to a list row. It shows subject with type, the teacher
 * and the time span. The enter button sends the entity itself as an RxBus event.
 */
package com.zenvevio.course.am.mycourses.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;

/**
 * One lesson not started yet (CoursesTypeFragment): subject and type, teacher, time; "enter" posts
 * the lesson on the RxBus, where CoursesTypeFragment checks it and opens the classroom.
 */
public class CoursesTypeViewHolder extends EfficientViewHolder<CoursesTypeDataBean.DataEntity> {

    public CoursesTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final CoursesTypeDataBean.DataEntity lesson) {
        TextView title = findViewByIdEfficient(R.id.coursestype_item_title);
        TextView teacher = findViewByIdEfficient(R.id.coursestype_item_teacher);
        TextView time = findViewByIdEfficient(R.id.coursestype_item_time);
        TextView enter = findViewByIdEfficient(R.id.coursestype_item_enter);
        // String concatenation writes "null" for a missing subject or type, and no separator is
        // put between the two.
        title.setText(lesson.getSubject() + lesson.getType());
        teacher.setText(lesson.teacherName);
        // The start shows date and time but the end shows time only, so the row reads like "date
        // 10:00 - 11:00" and assumes the lesson ends on the same day.
        time.setText(TimeUtils.getTime(lesson.getStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME)
                + " - " + TimeUtils.getTime(lesson.getEndTime(), TimeUtils.DATE_FORMAT_TIME));
        // A new listener is set on every bind and replaces the old one, so a recycled row always
        // sends the lesson it shows now.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DataEntity object is the event; subscribers must filter the RxBus by this
                // type.
                RxBus.getInstance().send(lesson);
            }
        });
    }
}
