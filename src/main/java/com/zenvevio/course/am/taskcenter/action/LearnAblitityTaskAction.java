/*
 * Opens LearningAbilityActivity through the host's startActivityAfterLogin with no extras; the
 * context must be a BaseActivity because of the cast, and the task item is ignored.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.studyrecord.LearningAbilityActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/*
 * 跳转学习能力页面
 * */
class LearnAblitityTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        ((BaseActivity) context).startActivityAfterLogin(new Intent(context, LearningAbilityActivity.class));
    }
}
