/*
 * Screen side of add and modify: progress on and off, the result message and the error message.
 */
package com.zenvevio.course.am.pointsmall.view;

public interface AddAddressView {
    void showProgress();
    void updateView(String message);
    void hiddenProgress();
    void showMessage(String msg);
}
