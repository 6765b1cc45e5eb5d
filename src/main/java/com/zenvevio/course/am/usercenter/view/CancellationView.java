/*
 * Receives success or failure for sending a code, checking payment and cancelling the user.
 */
package com.zenvevio.course.am.usercenter.view;

public interface CancellationView {

    void cancelSendCodeSuccess();
    void cancelSendCodeFailed(String error);
    void cancelIsPaySuccess(String res);
    void cancelIsPayFailed(String error);
    void cancelUserSuccess(String res);
    void cancelUserFailed(String error);
}
