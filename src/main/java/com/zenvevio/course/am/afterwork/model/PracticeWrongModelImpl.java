/*
 * Loads practice mistakes through NetworkWrapperAppLib.practiceWrong. On success it passes the
 * PracticeWrongBean to the listener's getDataSuccess, and on failure it passes the message to
 * onFail.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class PracticeWrongModelImpl implements CommonModel {
    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.practiceWrong(ctx, param, new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            // Left empty, so anything that must follow either outcome has to be done in the
            // listener callbacks.
            @Override
            public void onFinish() {

            }
        });
    }
}
