/*
 * Callbacks reporting a login outcome: a LoginBean on success, an error message otherwise.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.bean.login.LoginBean;

public interface JgLoginView {

    void loginSuccess(LoginBean loginBean);

    void loginFailed(String errorMsg);
}
