/*
 * Callbacks for a code-registration screen, the same as the code-login callbacks plus a hook for
 * tracking a completed registration.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.bean.login.LoginBean;

public interface CodeRegisterView {
    void onLoginSuccess(LoginBean bean,String phone,String password);

    void onLoginFailed(String message);

    void onSendCodeSuccess();

    void onSendCodeFailed(String message);

    void trackRegisterSuccess();
}
