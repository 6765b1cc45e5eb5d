/*
 * Task action that opens the after-work activity through the host's startActivityAfterLogin; the
 * context is cast to BaseActivity, so it must be one or the cast throws.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/*
 * 跳转课后作业页面
 * */
class AfterWorkTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        ((BaseActivity) context).startActivityAfterLogin(new Intent(context, AfterWorkActivity.class));
    }
}
