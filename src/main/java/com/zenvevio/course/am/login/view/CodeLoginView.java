/*
 * Callbacks for a code-login screen: login results carrying the phone and password, and code-send
 * results.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.bean.login.LoginBean;

public interface CodeLoginView {
    void onLoginSuccess(LoginBean bean,String phone,String password);

    void onLoginFailed(String message);

    void onSendCodeSuccess();

    void onSendCodeFailed(String message);

}
