/*
 * Opens VipCenterActivity through the two-argument startActivityAfterLogin overload, which also
 * receives the task-center label; the task item itself is not read.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;
import com.zenvevio.course.am.webview.VipCenterActivity;

/*
 * 跳转VIP中心
 * */
class VipCenterTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        ((BaseActivity) context).startActivityAfterLogin(new Intent(context, VipCenterActivity.class), "任务中心");
    }
}
