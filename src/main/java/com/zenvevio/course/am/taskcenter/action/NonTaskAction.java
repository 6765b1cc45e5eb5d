/*
 * No-op action the factory returns for any unmatched task code, so its result is never null.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;

import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/**
 *  [NonTaskAction]
 * 不处理
 **/
class NonTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
    }
}
