/*
 * Sends one chat message through the shared Retrofit chat service. The data of the reply is a
 * plain String.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Sends a message (userId, message) to the other side of a conversation.
 */
public class SendMessageRequest extends ZenveVioBaseRequest<ZenveVioBaseResponseBean<String>, SendMessageResponseListener, String> {
    public SendMessageRequest(SendMessageResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    /**
     * Only builds the sendMessage call, with params unchanged. Running it and reporting the result
     * are left to ZenveVioBaseRequest.
     */
    @Override
    protected Call<ZenveVioBaseResponseBean<String>> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).sendMessage(params);
    }
}
