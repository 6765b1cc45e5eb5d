/*
 * Actions a view asks of the message layer: load a message list, or mark one message read.
 */
package com.zenvevio.course.am.message.presenter;

import android.content.Context;

import java.util.HashMap;

public interface NewMessagePresenter {

    void newMessageList(Context context, HashMap<String, Object> map);

    void newMessageRead(Context context, String messageId);

}
