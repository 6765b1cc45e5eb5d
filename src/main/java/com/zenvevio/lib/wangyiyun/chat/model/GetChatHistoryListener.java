/*
 * Callback for a history pull: the messages, an int failure code, or an exception whose cause is
 * not passed.
 */
package com.zenvevio.lib.wangyiyun.chat.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface GetChatHistoryListener {
    void GetChatHistorySuccess(List<ChatRoomMessage> chatRoomMessages);

    void GetChatHistoryFailed(int i);

    void GetChatHistoryException();
}
