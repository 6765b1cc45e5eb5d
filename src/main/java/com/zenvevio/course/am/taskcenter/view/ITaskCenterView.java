/*
 * Callbacks through which TaskCenterPresenter reports results; each request has a success method
 * carrying its data and an error method carrying only the server message.
 */
package com.zenvevio.course.am.taskcenter.view;

import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.taskcenter.bean.SignWeeklyBean;
import com.zenvevio.course.am.taskcenter.bean.Task;

import java.util.List;

public interface ITaskCenterView {

    void loadDataSuccess(List<Task> taskItems);

    void loadDataError(String errorMsg);

    void loadSignDataSuccess(SignWeeklyBean bean);

    void loadSignDataError(String errorMsg);

    void signInFailed(String msg);

    void signInSuccess(SignBean signBean);
}
