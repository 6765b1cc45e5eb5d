/*
 * Callback for sending a message; success carries the sent message itself and failure an int code.
 */
package com.zenvevio.lib.wangyiyun.chat.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public interface SendMessageListener {
    void sendMessageSuccess(Void aVoid, ChatRoomMessage message);

    void sendMessageFailed(int code);

    void sendMessagException(Throwable throwable);
}
