/*
 * Loads a page of messages from the parameters in map, and marks one message read by its id.
 */
package com.zenvevio.course.am.message.model;

import android.content.Context;

import java.util.HashMap;

public interface NewMessageModel {
    void newMessageList(Context context, HashMap<String, Object> map, NewMessageListener listener);

    void newMessageRead(Context context, String messageId);
}
