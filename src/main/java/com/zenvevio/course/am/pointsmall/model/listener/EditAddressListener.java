/*
 * Callback for the address list: the fetched list, the message after a delete, or the error text.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAddressListener {
    void onSuccess(ArrayList<EditAddressBean> beans);
    void showOperationMsg(String message);
    void onFailed(String msg);

}
