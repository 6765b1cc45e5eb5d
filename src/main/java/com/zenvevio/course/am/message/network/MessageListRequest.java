/*
 * Fetches one page of a conversation through the shared Retrofit chat service. initCall is the
 * only part this class adds. Sending the call and delivering the result belong to
 * ZenveVioBaseRequest.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * One page of a conversation's messages (fromId, msgType, pageNo, pageSize).
 */
public class MessageListRequest extends ZenveVioBaseRequest<ZenveVioBaseResponseBean<MessageListDataBean>, MessageListResponseListener, MessageListDataBean> {
    public MessageListRequest(MessageListResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    /**
     * Only builds the call and does not run it. params goes to messageList unchanged, so its keys
     * must match what that endpoint expects.
     */
    @Override
    protected Call<ZenveVioBaseResponseBean<MessageListDataBean>> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).messageList(params);
    }
}
