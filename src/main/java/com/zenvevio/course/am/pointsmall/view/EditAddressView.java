/*
 * Screen side of the list: progress on and off, showing the list, and one message display shared
 * by deletes and errors.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAddressView {
    void showProgress();
    void updateView(ArrayList<EditAddressBean> beans);
    void hiddenProgress();
    void showMessage(String msg);
}
