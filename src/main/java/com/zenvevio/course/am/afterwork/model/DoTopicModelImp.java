/*
 * Fetches the homework topic index through NetworkWrapperAppLib.homeWorkIndex and hands the result
 * to a CallBackDataListener. The caller's param map is passed through unchanged. Success forwards
 * the TopicShowIndexBean, and failure forwards only the message, dropping the response code.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class DoTopicModelImp implements CommonModel{
    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkIndex(ctx, param, new ApiCallBack<TopicShowIndexBean>() {
            @Override
            public void onSuccess(TopicShowIndexBean model, String message) {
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
