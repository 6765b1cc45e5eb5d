/*
 * Built-in service with fixed header values that works on behalf of other services. It subscribes
 * their appIds, joins rooms for them, and turns incoming handshake and room-reset messages into
 * connection callbacks. Acknowledgements are decoded as ActionAck and only logged. Every event
 * goes to the callback given at construction, which is called without a null check.
 */
package com.cyvozo.inf.an.signal;

import com.google.protobuf.GeneratedMessageLite;
import com.cyvozo.inf.an.signal.pb.ZMMiddleMessage;

public class MiddleService extends BaseService {
    private static final String TAG = "MiddleService";

    private static final int APP_ID = 11123;
    private static final int BIZ_ID = 12001;
    private static final byte PARSE_VERSION = 17;

    private static final int ACTION_ACK = 1000;
    private static final int HANDSHAKE_RESPONSE_MESSAGE = 1003;
    private static final int SESSION_LOCATION_MESSAGE = 1004;
    private static final int SUBSCRIBE_APP_MESSAGE = 1011;
    private static final int JOIN_ROOM_MESSAGE = 1013;
    private static final int ROOM_RESET_MESSAGE = 1016;

    /**
     * Set only after the superclass constructor has already run initAppId and registerMessageId.
     */
    private IConnectionCallback mIConnectionCallback;

    MiddleService(IConnectionCallback connectionCallback) {
        mIConnectionCallback = connectionCallback;
    }

    @Override
    protected void initAppId() {
        initAppId(PROTOCOL_TYPE_V1, PARSE_VERSION, APP_ID, BIZ_ID);
    }

    @Override
    protected void registerMessageId() {
        // Only these five ids can be parsed on receipt. SUBSCRIBE_APP_MESSAGE is only sent, so it
        // has no entry.
        registerMessageId(ACTION_ACK, ZMMiddleMessage.ActionAck.getDefaultInstance());
        registerMessageId(HANDSHAKE_RESPONSE_MESSAGE, ZMMiddleMessage.HandshakeResponseMessage.getDefaultInstance());
        registerMessageId(SESSION_LOCATION_MESSAGE, ZMMiddleMessage.SessionLocationMessage.getDefaultInstance());
        registerMessageId(JOIN_ROOM_MESSAGE, ZMMiddleMessage.JoinRoomMessage.getDefaultInstance());
        registerMessageId(ROOM_RESET_MESSAGE, ZMMiddleMessage.RoomResetMessage.getDefaultInstance());
    }

    /**
     * 订阅appId
     */
    void subscribeApp(BaseService subscribeService) {
        // A null service is logged and ignored.
        if (subscribeService == null) {
            ZLog.d(TAG, "subscribeApp: service is null");
            return;
        }
        final int appId = subscribeService.getAppId();
        ZLog.d(TAG, "subscribeApp: appId = " + appId);
        // Sent under this service's own header with the subscribe event, while the body names the
        // target appId.
        sendMessage(EVENT_NAME_SUBSCRIBE_APP, this, SUBSCRIBE_APP_MESSAGE,
                ZMMiddleMessage.SubscribeAppMessage.newBuilder().setAppid(appId).build(),
                new IAck() {
                    @Override
                    public void call(Object... args) {
                        try {
                            // Success is reported as soon as any reply arrives, before and
                            // regardless of the ActionAck contents, which parseAck only logs.
                            mIConnectionCallback.onConnection(StatusCode.Connection.CONNECTION_REGISTER_SERVICE_SUCCESS, appId);
                            parseAck((byte[]) args[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike subscribeApp, this has no null check, so baseService must not be null. The frame uses
     * baseService's header, so it carries that service's appId and bizId and, under V2, its group
     * key.
     */
    void joinRoom(BaseService baseService, final String groupId) {
        ZLog.d(TAG, "joinRoom: appId = " + baseService.getAppId() + ", groupId = " + groupId);
        final ZMMiddleMessage.JoinRoomMessage joinRoomMessage = ZMMiddleMessage.JoinRoomMessage
                .newBuilder()
                .setAppid(baseService.getAppId())
                .setGroupId(groupId)
                .build();
        final int appId = baseService.getAppId();
        // V1 sends with an ack and reports join success when the reply arrives. V2 sends without
        // an ack and reports nothing. Any other protocol type sends nothing.
        if (baseService.getProtocolType() == PROTOCOL_TYPE_V1) {
            sendMessage(EVENT_NAME_JOIN_ROOM, baseService, JOIN_ROOM_MESSAGE, joinRoomMessage, new IAck() {
                @Override
                public void call(Object... args) {
                    try {
                        mIConnectionCallback.onConnection(StatusCode.Connection.CONNECTION_JOIN_ROOM_SUCCESS, appId, groupId);
                        parseAck((byte[]) args[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (baseService.getProtocolType() == PROTOCOL_TYPE_V2) {
            sendMessage(EVENT_NAME_JOIN_ROOM, baseService, JOIN_ROOM_MESSAGE, joinRoomMessage);
        }
    }

    /**
     * A null body logs a generic line. A body that fails to parse returns silently, with no log.
     */
    private void parseAck(byte[] content) {
        ZMMiddleMessage.ActionAck actionAck = null;
        if (content != null) {
            try {
                actionAck = ZMMiddleMessage.ActionAck.getDefaultInstance()
                        .getParserForType().parseFrom(content);
            } catch (Throwable e1) {
                return;
            }
        }
        if (actionAck != null) {
            ZLog.d(TAG, "parseAck: actionAck.code = " + actionAck.getCode() + ", actionAck.message = " + actionAck.getMessage());
        } else {
            ZLog.d(TAG, "parseAck: MiddleService ACTION_ACK");
        }
    }

    @Override
    public void onTransmission(int messageId, GeneratedMessageLite messageBody) {
        ZLog.d(TAG, "onTransmission: messageId = " + messageId);
        // Ids without a case, such as ACTION_ACK and JOIN_ROOM_MESSAGE, are only logged.
        switch (messageId) {
            case HANDSHAKE_RESPONSE_MESSAGE:
                // A null body makes the getter throw, and a body of another type makes the cast
                // throw; both are swallowed here.
                try {
                    ZMMiddleMessage.HandshakeResponseMessage handshakeResponseMessage
                            = (ZMMiddleMessage.HandshakeResponseMessage) messageBody;
                    ZLog.d(TAG, "onTransmission: handshake.code = " + handshakeResponseMessage.getCode() + ", handshake.message = " + handshakeResponseMessage.getMessage());
                } catch (Exception e) {
                    // logging only; the callback below runs regardless
                }
                mIConnectionCallback.onConnection(StatusCode.Connection.CONNECTION_MIDDLE_SERVICE_READY, messageBody);
                break;

            case SESSION_LOCATION_MESSAGE:
                // Unlike the room-reset case, there is no null check here, so a null body throws
                // out of this method.
                final ZMMiddleMessage.SessionLocationMessage session = (ZMMiddleMessage.SessionLocationMessage) messageBody;
                ZLog.d(TAG, "onTransmission: session.userId = " + session.getUserId() + ", session.userName = " + session.getUsername());
                break;

            case ROOM_RESET_MESSAGE:
                ZMMiddleMessage.RoomResetMessage roomRest =
                        (ZMMiddleMessage.RoomResetMessage) messageBody;
                // A null body, such as one from an absent content, is skipped without a callback.
                if (roomRest != null) {
                    int appid = roomRest.getAppid();
                    String groupid = roomRest.getGroupId();
                    ZLog.d(TAG, "onTransmission: roomRest.appId = " + appid + ", roomRest.groupId = " + groupid);
                    mIConnectionCallback.onConnection(StatusCode.Connection.CONNECTION_MIDDLE_SERVICE_ROOM_RESET, appid, groupid);
                }
                break;
        }
    }
}
