/*
 * Binds ZenveVioBaseResponseListener to a reply whose data is a String, matching the type
 * parameters of SendMessageRequest. It adds no behaviour of its own.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Listener of SendMessageRequest: the screen overrides the callbacks it needs.
 */
public class SendMessageResponseListener extends ZenveVioBaseResponseListener<ZenveVioBaseResponseBean<String>, String> {
    public SendMessageResponseListener(Context context) {
        super(context);
    }
}
