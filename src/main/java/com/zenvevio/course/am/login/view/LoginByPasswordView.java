/*
 * Callbacks for password login, which passes back the bean with the phone and password used, and
 * for sending a login code.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.bean.login.LoginBean;

public interface LoginByPasswordView {

    void onPasswordLoginSuccess(LoginBean bean, String phone, String pwd);

    void onPasswordLoginFailed(String msg);

    void onSendLoginCodeSuccess();

    void onSendLoginCodeFailed(String msg);

}
