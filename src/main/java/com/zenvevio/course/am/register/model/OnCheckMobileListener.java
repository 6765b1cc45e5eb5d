/*
 * Callbacks for a mobile-number check: success or failure, each with a message, or a network
 * error.
 */
package com.zenvevio.course.am.register.model;

public interface OnCheckMobileListener {

    void onCheckMobileSuccess(String msg);

    void onCheckMobileFailure(String msg);

    void onNetError();

}
