/*
 * Serves two mistake queries: getData through NetworkWrapperAppLib.wrong and wrongKonwledges
 * through NetworkWrapperAppLib.wrongKonwledges. Both are typed as WrongBean and report to the same
 * CallBackDataListener methods. Because getDataSuccess and onFail are shared, a listener given to
 * both cannot tell which request produced a result. Failures pass on only the message.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class WrongModelImp implements WrongModel {

    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.wrong(ctx, param, new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void wrongKonwledges(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        // The callback handling matches getData and only the endpoint differs, so the listener
        // must know which call it made.
        NetworkWrapperAppLib.wrongKonwledges(ctx, param, new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
