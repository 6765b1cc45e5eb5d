/*
 * Callback for entering a chat room: result data on success, an int code on failure, or an
 * exception.
 */
package com.zenvevio.lib.wangyiyun.chat.model;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

public interface EntryRoomListener {
    void entryRoomSuccess(EnterChatRoomResultData enterChatRoomResultData);

    void entryRoomFailed(int code);

    void entryRoomException(Throwable throwable);
}
