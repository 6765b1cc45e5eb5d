/*
 * Implements ReportWrongModel by forwarding each call's context and param map to one
 * NetworkWrapperAppLib request and turning its ApiCallBack into ReportWrongListener calls.
 * reportDetail and wrongDetail both deliver an ArrayList of DetailBean to the same onSuccess and
 * onFail pair, so a listener that starts both requests cannot tell from the callback which one
 * answered. removeWrong reports through removeSuccess and removeFail instead. Every failure drops
 * the response code, and onFinish does nothing.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.DetailBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportWrongModelImp implements ReportWrongModel{

    @Override
    public void reportDetail(Context ctx, HashMap<String, Object> param, final ReportWrongListener listener) {
        NetworkWrapperAppLib.reportDetail(ctx, param, new ApiCallBack<ArrayList<DetailBean>>() {
            @Override
            public void onSuccess(ArrayList<DetailBean> model, String message) {
                listener.onSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                // This is the same callback that wrongDetail's failure uses, so the message is the
                // only clue to which request failed.
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void wrongDetail(Context ctx, HashMap<String, Object> param, final ReportWrongListener listener) {
        NetworkWrapperAppLib.wrongDetail(ctx, param, new ApiCallBack<ArrayList<DetailBean>>() {
            @Override
            public void onSuccess(ArrayList<DetailBean> model, String message) {
                listener.onSuccess(model);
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
    public void removeWrong(Context ctx, HashMap<String, Object> param, final ReportWrongListener listener) {
        // Raw ApiCallBack: the success payload arrives as Object and is ignored, because removal
        // only signals that it succeeded.
        NetworkWrapperAppLib.wrongRemove(ctx, param, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String message) {
                listener.removeSuccess();
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.removeFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
