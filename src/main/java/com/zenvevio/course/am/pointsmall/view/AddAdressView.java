/*
 * Screen contract for the address form: progress, a result string, and messages.
 */
package com.zenvevio.course.am.pointsmall.view;

public interface AddAdressView {
   void showProgress();
    void hiddenProgress();
   void updateView(String result);
    void showMessage(String msg);
}
