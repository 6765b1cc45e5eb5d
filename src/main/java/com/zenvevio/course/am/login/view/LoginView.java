/*
 * Callbacks a login screen implements: store a LoginBean, show an error code, toggle progress.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.bean.login.LoginBean;

public interface LoginView {

    void SaveData(LoginBean loginBean);

    void loginError(String err_code);

    void showProgress();

    void hideProgress();
}
