/*
 * Delegates to WorkSummaryActivity.enterPointsSummaryAfterLogin with the context cast to
 * BaseActivity, so that method decides how the points summary is opened.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;

import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/*
 * 跳转作业积分页面
 * */
class WorkPointTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        WorkSummaryActivity.enterPointsSummaryAfterLogin((BaseActivity) context);
    }
}
