package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.EditAdressBean;

/**
 * The presenter calls hiddenProgress after most outcomes, but not after a successful purchase.
 */
public interface EditAdressView {
    void  showProgress();
    void hiddenProgress();
    void updateView(EditAdressBean result);
    void showMessage(String msg);
    void pursecheckSuccess();
    void purseSuccess(String msg);
     void purseFail(String msg);

}
