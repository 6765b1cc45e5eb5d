/*
 * Callbacks for the forgotten-password flow: onShowGeeDialog, plus code-send and reset outcomes;
 * the success callbacks carry the mobile.
 */
package com.zenvevio.course.am.login.view;

public interface ForgetPasswordView {
    void onShowGeeDialog();
    void sendCodeSuccess(String mobile);
    void sendCodeFail(String message);

    void resetPasswordSuccess(String mobile);
    void resetPasswordFail(String message);
}
