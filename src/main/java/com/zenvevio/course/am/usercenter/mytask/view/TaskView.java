/*
 * Screen side of the sign-in calendar; TaskPreseterImp calls loadedData, sign and showMessage on
 * the main thread after its requests.
 */
package com.zenvevio.course.am.usercenter.mytask.view;

import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.bean.UnLoginTaskBean;

public interface TaskView {
    void loadedData(TaskBean taskBean);

    void showMessage(String msg);

    void sign(SignBean signBean);

    void unLoginTaskInfo(UnLoginTaskBean unLoginTaskBean);
}
