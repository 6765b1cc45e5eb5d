/*
 * Fetches the homework list through NetworkWrapperAppLib.homeWorkList and relays the outcome to a
 * CallBackDataListener, turning the network callback into the model-level one.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class HomeWorkModelImp implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> pams, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkList(pams, new ApiCallBack<HomeWorkBean>() {
            @Override
            public void onSuccess(HomeWorkBean data, String message) {
                // Passes the HomeWorkBean straight on; the success message text is dropped.
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Only the message reaches the listener; the errorCode is not forwarded.
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
