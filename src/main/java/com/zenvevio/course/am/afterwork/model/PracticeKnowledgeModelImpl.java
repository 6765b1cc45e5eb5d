/*
 * Loads the knowledge points of practice mistakes through
 * NetworkWrapperAppLib.practiceWrongKonwledges and relays the outcome to a CallBackDataListener.
 * It receives PracticeWrongBean, the same bean type PracticeWrongModelImpl receives, so one
 * listener can handle data from either model.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class PracticeKnowledgeModelImpl implements CommonModel {
    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.practiceWrongKonwledges(ctx, param, new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                // Only the message is forwarded and the response code is dropped, so the listener
                // cannot tell kinds of failure apart.
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
