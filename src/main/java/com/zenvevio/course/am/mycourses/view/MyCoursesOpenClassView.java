/*
 * Declares the callbacks a screen implements to show progress and receive the results of two
 * requests: one for expense types and one for the user's registrations. Each request reports
 * through four methods: success with its bean, failure with a message, error with a throwable, and
 * completion.
 */
package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;

public interface MyCoursesOpenClassView {
    /**
     * 打开进度加载条
     */
    void showProgress(String s);

    /**
     * 关闭进度加载条
     */
    void closeProgress();

    /**
     * Receives the parsed expense-type response. The two failure-style methods below carry a
     * message or a Throwable instead.
     */
    void getExpenseTypeSuccess(GetExpenseTypeBean bean);

    void getExpenseTypeFailure(String msg);

    void getExpenseTypeOnNextErro(Throwable e);

    void getExpenseTypeOnCompleted();

    /**
     * Receives the registration response; the three methods after it mirror the expense-type
     * callbacks for this request.
     */
    void GetAppMyRegisterSuccess(GetAppMyRegisterBean getAppMyRegisterBean);

    void GetAppMyRegisterFailure(String msg);

    void GetAppMyRegisterOnNextErro(Throwable e);

    void GetAppMyRegisterOnCompleted();
}
