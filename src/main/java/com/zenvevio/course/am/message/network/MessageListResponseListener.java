/*
 * Sets the response and data types of ZenveVioBaseResponseListener to a message page. It adds no
 * behaviour, so a screen subclasses it and overrides only the callbacks it needs.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Listener of MessageListRequest: the screen overrides the callbacks it needs.
 */
public class MessageListResponseListener extends ZenveVioBaseResponseListener<ZenveVioBaseResponseBean<MessageListDataBean>, MessageListDataBean> {
    public MessageListResponseListener(Context context) {
        super(context);
    }
}
