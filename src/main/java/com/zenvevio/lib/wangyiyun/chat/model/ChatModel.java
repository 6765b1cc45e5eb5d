/*
 * Declares the chat-room model operations: paging history, entering a room, sending text, and
 * switching SDK observers on or off, with each async outcome reported through a listener.
 */
package com.zenvevio.lib.wangyiyun.chat.model;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public interface ChatModel {
    void getHistoryMessage(String roomId, long startTime, int getNumber, GetChatHistoryListener listener);

    void entryRoom(String RoomId, EntryRoomListener listener);

    /**
     * True registers the given incoming-message observer and false removes it, so the same
     * observer object must be passed both times.
     */
    void registerMessageObservers(Observer<List<ChatRoomMessage>> incomingChatRoomMsg, boolean register);

    /**
     * 注册登录/断开 回调
     *
     * @param reg 注册/注销.
     **/
    void registerObservers(boolean reg, Observer<ChatRoomStatusChangeData> roomObserver,
                           Observer<ChatRoomKickOutEvent> onlineStatusObserv);

    void sendMessage(String roomId, String content, SendMessageListener sendMessageListener);
}
