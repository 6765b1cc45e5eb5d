/*
 * Opens FrameActivity on a tab index chosen from the task code, passed as the "current_position"
 * extra through the host BaseActivity's startActivityAfterLogin.
 */
package com.zenvevio.course.am.taskcenter.action;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

/*
 * 跳转主框架页面的对应Tab
 * */
class FrameTaskAction implements ITaskAction {
    @Override
    public void doAction(Context context, TaskItem taskItem) {
        // Starts at 3 so that "017", whose case only breaks, keeps it; for example "019" gives 2,
        // "001" gives 4, "007" gives 1, and any unlisted code gives 0.
        int position = 3;
        switch (taskItem.getTaskCode()) {
            case "001":
                position = 4;
                break;
            case "005":
            case "018":
            case "019":
            case "020":
            case "021":
                position = 2;
                break;
            case "007":
                position = 1;
                break;
            case "017":
                break;
            default:
                position = 0;
                break;
        }
        ((BaseActivity)context).startActivityAfterLogin(new Intent(context, FrameActivity.class).putExtra("current_position",position));
    }
}
