/*
 * Task action that builds a CourseAppointmentPresenter on the calling context, cast to
 * FragmentActivity, and calls loadInvite with a null first argument and the task-center label; the
 * task item is not read.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/**
 * 预约试听活动
 **/
public class AppointmentAction implements ITaskAction {

    @Override
    public void doAction(Context context, TaskItem taskItem) {
        CourseAppointmentPresenter appointmentPresenter = new CourseAppointmentPresenter((FragmentActivity) context);
        appointmentPresenter.loadInvite(null,"任务中心");
    }
}
