/*
 * Callbacks a screen implements to receive results of the mobile check, code sending, disabling
 * code login and sending registration.
 */
package com.zenvevio.course.am.login.view;

public interface CheckMobileView {
    void onCheckMobileSuccess(Integer code, String message);
    void onCheckMobileFailed(String message);
    void onSendCodeFailed(String message);
    void onDisabledLoginCodeSuccess();
    void onDisabledLoginCodeFailed(String message);
    void onSendRegisterSuccess();
}
