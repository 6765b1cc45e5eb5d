/*
 * Fills one row of the calendar's day list from a lesson entity. The adapter library calls
 * updateView for each bound item, and the row's three text views get the time range, the subject
 * with its teacher, and the type.
 */
package com.zenvevio.course.am.agendacalendar.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;

/**
 * A lesson row of the calendar's day list: time, subject with teacher, and lesson kind.
 */
public class AgendaViewHolder extends EfficientViewHolder<AgendaDataBean.LessonsEntity> {

    public AgendaViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, AgendaDataBean.LessonsEntity lesson) {
        // findViewByIdEfficient looks each view up through the holder, so rebinding a recycled row
        // does not search the layout again.
        TextView tvTime = findViewByIdEfficient(R.id.tv_time);
        TextView tvSubject = findViewByIdEfficient(R.id.tv_subject);
        TextView tvType = findViewByIdEfficient(R.id.tv_type);
        // Start and end are shown exactly as the entity stores them, joined by " - ", e.g. "09:00"
        // and "09:45" give "09:00 - 09:45".
        tvTime.setText(lesson.getStartTime() + " - " + lesson.getEndTime());
        // A null teacher shows only the subject. Otherwise two spaces separate them, e.g. subject
        // "Math" with teacher "T" shows "Math  T".
        tvSubject.setText(lesson.getSubject() + (lesson.getTeacherName() == null ? "" : "  " + lesson.getTeacherName()));
        tvType.setText(lesson.getType());
    }
}
