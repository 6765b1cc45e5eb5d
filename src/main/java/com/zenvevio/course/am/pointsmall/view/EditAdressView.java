/*
 * Screen contract for the address list: progress, the loaded list, messages, and purchase check
 * and purchase outcomes.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAdressView {
    void  showProgress();
    void hiddenProgress();
    void updateView(ArrayList<EditAddressBean> result);
    void showMessage(String msg);
    void pursecheckSuccess();
    void purseSuccess(String msg);
     void purseFail(String msg);

}
