/*
 * Task action that opens SetMealPackageActivity through BaseActivity.startActivityAfterLogin. The
 * passed Context is cast to BaseActivity, so any other Context type throws ClassCastException.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.usercenter.SetMealPackageActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

class SetMealPackageTaskAction implements ITaskAction {
    @Override
    public void doAction(Context activity, TaskItem taskItem) {
        ((BaseActivity) activity).startActivityAfterLogin(new Intent(activity, SetMealPackageActivity.class));
    }
}
