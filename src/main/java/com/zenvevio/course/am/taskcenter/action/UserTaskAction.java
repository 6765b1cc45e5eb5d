/*
 * Opens UserInfoActivity through the host's startActivityAfterLogin, passing the task code under
 * the ITaskAction.TASK_CODE extra, so the target gets whichever of "002", "008", "009" or "022"
 * routed here.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;
import com.zenvevio.course.am.usercenter.UserInfoActivity;

/*
 * 跳转个人信息页面
 * */
class UserTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        ((BaseActivity) context).startActivityAfterLogin(new Intent(context, UserInfoActivity.class).putExtra(TASK_CODE, taskItem.getTaskCode()));
    }
}
