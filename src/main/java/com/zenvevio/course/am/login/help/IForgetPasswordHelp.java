/*
 * Callbacks the forgot-password pages call on their host: send a code, reset the password, step
 * back one page and close the flow.
 */
package com.zenvevio.course.am.login.help;

/**
 * What the forgot-password pages (ForgetPhoneView, ForgetResetView) ask of their host screen.
 */
public interface IForgetPasswordHelp {

    /**
     * @param isFirst true from the phone page (then the reset page follows), false for a resend
     */
    void sendVerificationCode(String mobile, boolean isFirst);

    void resetPassword(String mobile, String password, String verifyCode);

    void jumpPrevious();

    void toFinish();
}
