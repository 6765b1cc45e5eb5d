/*
 * Sends both requests through NetworkWrapperAppLib and turns the ApiCallBack results into
 * NewMessageListener calls. newMessageList stores its listener in a field. newMessageRead reports
 * to whichever listener is stored when its result arrives. A read result therefore goes nowhere if
 * no list was requested first.
 */
package com.zenvevio.course.am.message.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.message.bean.NewMessageBean;

import java.util.HashMap;

/**
 * Loads the student's messages page by page and marks one as read; read results go to the listener
 * of the last list request.
 */
public class NewMessageModelImp implements NewMessageModel {
    /**
     * Replaced by each newMessageList call, so a later list request also redirects read results
     * that are still pending.
     */
    private NewMessageListener listener;

    @Override
    public void newMessageList(Context context, HashMap<String, Object> map, final NewMessageListener listener) {
        this.listener = listener;
        NetworkWrapperAppLib.newMessageList(context, map, new ApiCallBack<NewMessageBean>() {
            @Override
            public void onSuccess(NewMessageBean data, String errorMessage) {
                listener.onMessageSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                listener.onMessageFail(errorMessage);
            }
        });
    }

    @Override
    public void newMessageRead(Context context, String messageId) {
        // No callback is sent while listener is still null, which is the case if this runs before
        // any newMessageList.
        NetworkWrapperAppLib.newMessageRead(context, messageId, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object data, String errorMessage) {
                if (listener != null) listener.onReadSuccess();
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                if (listener != null) listener.onReadFail(errorMessage);
            }
        });
    }
}
