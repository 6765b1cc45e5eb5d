/*
 * Wraps the NIMClient chat-room service in thin methods that start an async SDK call and map its
 * success, failure-code and exception callbacks one-to-one onto the caller's listener. The
 * observer methods only forward a register flag. No result is cached, reordered or filtered, so
 * all of that is left to the listener. The only state is the pending enter-room future, held from
 * entryRoom until loginDone clears it.
 */
package com.zenvevio.lib.wangyiyun.chat.model;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

public class ChatModelImp implements ChatModel {
    /**
     * Replaced by each entryRoom and set to null by loginDone, so it is non-null only while an
     * enter call has not yet been followed by loginDone.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;


    @Override
    public void getHistoryMessage(String roomId, long startTime, int getNumber, final GetChatHistoryListener listener) {
        // The page comes back to the listener untouched, so any reordering of the messages happens
        // on the listener side.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, startTime, getNumber).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
                listener.GetChatHistorySuccess(chatRoomMessages);

            }

            @Override
            public void onFailed(int i) {
                listener.GetChatHistoryFailed(i);

            }

            @Override
            public void onException(Throwable throwable) {
                // The throwable is dropped because the listener's exception callback takes no
                // arguments.
                listener.GetChatHistoryException();
            }
        });
    }

    @Override
    public void entryRoom(String RoomId, final EntryRoomListener listener) {
        EnterChatRoomData data = new EnterChatRoomData(RoomId);
        // Unlike the other futures, this one is kept in a field, so the pending enter request
        // stays reachable until loginDone.
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                listener.entryRoomSuccess(enterChatRoomResultData);

            }

            @Override
            public void onFailed(int i) {
                listener.entryRoomFailed(i);

            }

            @Override
            public void onException(Throwable throwable) {
                listener.entryRoomException(throwable);

            }
        });
    }

    @Override
    public void registerMessageObservers(Observer<List<ChatRoomMessage>> incomingChatRoomMsg, boolean reg) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, reg);
    }

    @Override
    public void registerObservers(boolean reg, Observer<ChatRoomStatusChangeData> roomObserver, Observer<ChatRoomKickOutEvent> kickOutObserver) {
        // Both observers take the same flag, so status and kick-out events are always switched on
        // or off together.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(roomObserver, reg);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, reg);
    }

    @Override
    public void sendMessage(String roomId, String content, final SendMessageListener listener) {
        // The same message object is handed to the success callback, so the listener can record
        // exactly what was sent.
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        listener.sendMessageSuccess(aVoid, message);

                    }

                    @Override
                    public void onFailed(int i) {
                        listener.sendMessageFailed(i);

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        listener.sendMessagException(throwable);

                    }
                });
    }

    /**
     * The presenter calls this after every enter outcome; with no pending request it does nothing.
     */
    public void loginDone() {
        if (enterRequest != null) {
            enterRequest = null;
        }
    }
}
