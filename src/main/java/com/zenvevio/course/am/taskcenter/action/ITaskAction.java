/*
 * Interface every task-center action implements; TASK_CODE is the Intent extra key UserTaskAction
 * fills.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;

import com.zenvevio.course.am.taskcenter.bean.TaskItem;

public interface ITaskAction {

    String TASK_CODE = "action_code";
    void doAction(Context context, TaskItem taskItem);
}
