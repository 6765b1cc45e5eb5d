package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.model.EditAddressModel;
import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loading the list and deleting share one listener, but they report through different callbacks.
 */
public class EditAddressImp implements EditAddressModel {
    @Override
    public void getDetail(Context context, final EditAddressListener listener) {
        // The context is unused, and the list is passed to the listener as received, including
        // null or empty.
        NetworkWrapperAppLib.getAddress(new ApiCallBack<ArrayList<EditAddressBean>>() {
            @Override
            public void onSuccess(ArrayList<EditAddressBean> editAddressBeans, String message) {
                listener.onSuccess(editAddressBeans);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A successful delete returns only a message, through showOperationMsg, and does not reload
     * the list.
     */
    @Override
    public void deleteAddress(Context context, HashMap<String,Object> map, final EditAddressListener listener) {
        NetworkWrapperAppLib.deleteAddress(map, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String message) {
                listener.showOperationMsg(message);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            // Nothing runs on finish, so every outcome must go through the other two callbacks.
            @Override
            public void onFinish() {

            }
        });
    }
}
