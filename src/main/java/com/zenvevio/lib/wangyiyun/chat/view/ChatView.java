/*
 * Callback contract for a NetEase NIM chat room screen. Results of loading history, entering the
 * room and sending a message each arrive as a success, a failure with an int code, or an
 * exception. Room status changes, kick-outs and incoming messages arrive through separate
 * callbacks.
 */
package com.zenvevio.lib.wangyiyun.chat.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

public interface ChatView {

    void GetChatHistorySuccess(List<ChatRoomMessage> messages, List<ChatRoomMessage> roomMessageList);
    void GetChatHistoryFailed(int code);
    /**
     * Unlike entryRoomException and sendMessagException, this exception callback gets no
     * Throwable.
     */
    void GetChatHistoryException();



    /**
     * 房间信息流通知处理
     */
    void onlineStatusEvent(ChatRoomStatusChangeData statusCode); // 房间状态通知

    /**
     * Gets the SDK's kick-out event for the room.
     */
    void kickOutObserverEvent(ChatRoomKickOutEvent kickOutReason);

    void registerMessageObserversEvent(List<ChatRoomMessage> messages); // 注册消息接收observer

    void onHideRefresh();


    /**
     * 进入房间
     **/
    void entryRoomFailed(int code);

    void entryRoomSuccess(EnterChatRoomResultData result);

    void entryRoomException(Throwable exception); // 断网或异常

    /**
     * 发送消息
     **/

    void sendMessageSuccess(Void param, ChatRoomMessage message);

    void sendMessageFailed(int code);

    void sendMessagException(Throwable exception); // 断网或异常

}
