/*
 * Callback through which the edit-address model reports a list of address beans, a failure or
 * operation message, and the outcome of a purchase check and of a purchase.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAdressListener   {
    void onSuccessed(ArrayList<EditAddressBean> result);
   void onFailed(String msg);
   void showOpertionMsg(String msg);
   void pursecheckSuccess();
    void purseSuccess(String msg);
    void purseFail(String msg);
}
