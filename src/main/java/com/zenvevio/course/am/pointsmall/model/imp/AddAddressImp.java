/*
 * Sends address add and modify requests through NetworkWrapperAppLib with the caller's map
 * unchanged. Each ApiCallBack outcome becomes one of the listener's two calls: the server message
 * on success, or the error text on failure. The Context argument, the response object and the
 * error code are not used.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.model.AddAddressModel;
import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;

import java.util.HashMap;

public class AddAddressImp implements AddAddressModel {
    @Override
    public void addAddress(Context context, HashMap<String,Object> map, final AddAddressListener listener) {
        NetworkWrapperAppLib.addAddress(map, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String message) {
                listener.onSuccess(message);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            // Left empty because the listener ends progress itself in onSuccess and onFailed, so
            // nothing is left to do when the call finishes.
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void modifyAddress(Context context, HashMap<String,Object> map, final AddAddressListener listener) {
        NetworkWrapperAppLib.modifyAddress(map, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String message) {
                listener.onSuccess(message);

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
}
