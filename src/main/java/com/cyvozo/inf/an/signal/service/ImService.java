/*
 * Carries chat-room messages over the BaseService plumbing. Registration pairs one message id with
 * the ChatroomMessage type. Incoming messages with that id are logged and turned into a flat
 * string for a single registered callback. Sending builds nested TxtMessage, MessageModel and
 * ChatroomMessage objects and hands them to sendMessage under the same id. The callback must be
 * set before messages arrive, or they are only logged.
 */
package com.cyvozo.inf.an.signal.service;

import android.util.Log;

import com.google.protobuf.GeneratedMessageLite;
import com.cyvozo.inf.an.signal.BaseService;
import com.cyvozo.inf.an.signal.pb.Message;

public class ImService extends BaseService {

    // region : [constant variable]

    private static final String TAG = "ImService";
    private static final int APP_ID = 11125;
    private static final int BIZ_ID = 12001;
    private static final int CHAT_ROOM_MESSAGE = 1123;
    private static final byte PARSE_VERSION = 17;

    // endregion

    private ChatRoomCallback mChatRoomCallback;

    @Override
    protected void initAppId() {
        // The version, app and business ids come from the constants above.
        initAppId(PROTOCOL_TYPE_V1, PARSE_VERSION, APP_ID, BIZ_ID);
    }

    @Override
    protected void registerMessageId() {
        // The same id is used to send and is checked on receive, so these three uses must stay in
        // step.
        registerMessageId(CHAT_ROOM_MESSAGE, Message.ChatroomMessage.getDefaultInstance());
    }

    @Override
    protected void onTransmission(int messageId, GeneratedMessageLite message) {
        Log.d(TAG, "onTransmission: messageId = " + messageId);
        // Messages with any other id are logged and otherwise ignored.
        if (messageId == CHAT_ROOM_MESSAGE) {
            // The cast assumes that a message with this id is the ChatroomMessage type registered
            // above.
            Message.ChatroomMessage chatRoomMessage = (Message.ChatroomMessage) message;
            Log.d(TAG, "onTransmission: chatRoomMessage.userName = " + chatRoomMessage.getUserName()
                    + ", groupId = " + chatRoomMessage.getGroupId()
                    + ", role = " + chatRoomMessage.getRole());
            callbackMsg(chatRoomMessage);
        }
    }

    //region : [chat room]

    public void setChatRoomCallback(ChatRoomCallback callback) {
        // Replaces any earlier callback; passing null stops delivery.
        mChatRoomCallback = callback;
    }

    private void callbackMsg(Message.ChatroomMessage chatroomMessage) {
        if (mChatRoomCallback != null) {
            // For example, user "u1", content "hi" and sent time 1700 give "u1, hi, 1700".
            String msg = chatroomMessage.getUserName()
                    + ", "
                    + chatroomMessage.getMessageModel().getTxtMessage().getContent()
                    + ", "
                    + chatroomMessage.getMessageModel().getSentTime();
            mChatRoomCallback.onChatRoomMessage(msg);
        }
    }

    /**
     * Built from the inside out: content goes on the text message, senderId and objectName go on
     * the model, and the rest goes on the outer message; no sent time is set here.
     */
    public void sendChatRoomMessage(long groupId, String senderId, String content, String userName, String userPortrait, String role, String objectName) {
        Message.TxtMessage txtMessage = Message.TxtMessage.newBuilder().setContent(content).build();
        Message.MessageModel messageModel = Message.MessageModel.newBuilder().setSenderId(senderId).setObjectName(objectName).setTxtMessage(txtMessage).build();
        Message.ChatroomMessage chatroomMessage = Message.ChatroomMessage.newBuilder().setGroupId(groupId).setMessageModel(messageModel).setRole(role).setUserName(userName).setUserPortrait(userPortrait).build();
        sendMessage(CHAT_ROOM_MESSAGE, chatroomMessage);
    }

    private Message.MessageModel createMessageModel(String content) {
        return null;
    }

    //endregion

    //region : [interface]

    public interface ChatRoomCallback {
        void onChatRoomMessage(String msg);
    }

    //endregion

}
