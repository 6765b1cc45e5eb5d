/*
 * Hands the task's action URL to InviteFriendActivity.openInviteFriendActivity, so the page shown
 * depends on that URL; the context is not cast here.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;

import com.zenvevio.course.am.taskcenter.bean.TaskItem;
import com.zenvevio.course.am.webview.InviteFriendActivity;

/**
 *  [H5TaskAction]
 * 根据url跳转到任务及H5页面
 **/
class H5TaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        InviteFriendActivity.openInviteFriendActivity(context, taskItem.getActionUrl());
    }
}
