/*
 * Transport-neutral hub between services and a concrete connection. Services register by appId.
 * sendMessage builds a MessageData frame from the service's header fields and the protobuf body,
 * then hands the bytes to the subclass's transport method, optionally wrapping the ack so callers
 * receive only the reply body. Incoming raw frames enter onTransmission, where they are parsed and
 * routed to the service registered under the frame's appId.
 */
package com.cyvozo.inf.an.signal;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Connector {
    private static final String TAG = "Connector";

    /**
     * Keyed by appId. Registering a second service with the same appId replaces the first one for
     * incoming routing.
     */
    private ConcurrentHashMap<Integer, BaseService> mAppIdServiceMap = new ConcurrentHashMap<>();
    private IConnectionCallback mConnectionCallback;
    /**
     * Starts as StatusCode.ConnectStatus.STATUS_FAILED until a subclass reports another status
     * through setConnectStatus.
     */
    private AtomicInteger mConnectStatus = new AtomicInteger(StatusCode.ConnectStatus.STATUS_FAILED);

    protected abstract boolean isConnected();

    protected abstract void connect(ConnectParams connectParams);

    protected abstract void disconnect();

    void registerService(BaseService baseService) {
        ZLog.d(TAG, "registerService: appId = " + baseService.getAppId());
        // Gives the service a back-reference so that its sendMessage calls reach this connector.
        baseService.setConnector(this);
        mAppIdServiceMap.put(baseService.getAppId(), baseService);
    }

    void setConnectionCallback(IConnectionCallback connectionCallback) {
        mConnectionCallback = connectionCallback;
    }

    protected void onConnectionCallback(int messageId, Object... messageBody) {
        // If no callback is set, the event is dropped.
        IConnectionCallback connectionCallback = mConnectionCallback;
        if (connectionCallback != null) {
            connectionCallback.onConnection(messageId, messageBody);
        }
    }

    protected void setConnectStatus(int connectStatus) {
        this.mConnectStatus.set(connectStatus);
    }

    int getConnectStatus() {
        return mConnectStatus.get();
    }

    void sendMessage(String eventName, BaseService baseService, int messageId, GeneratedMessageLite messageBody, final IAck ack) {
        ZLog.d(TAG, "sendMessage: ");
        try {
            MessageData messageData = new MessageData();
            messageData.setProtocolType(baseService.getProtocolType());
            messageData.setParseVersion(baseService.getParseVersion());
            messageData.setAppId(baseService.getAppId());
            messageData.setBizId(baseService.getBizId());

            // Set only when present. MessageData writes it only for the V2 protocol type.
            final Object groupKey = baseService.getGroupKey();
            if (groupKey != null) {
                messageData.setGroupKey(groupKey);
            }
            messageData.setMessageId(messageId);
            messageData.setContent(messageBody.toByteArray());

            ZLog.d(TAG, "sendMessage: eventName = " + eventName + ", content.length = " + messageData.getContent().length + ", messageData = " + messageData);

            if (ack != null) {
                // The wrapper expects the transport to pass the raw reply frame as args[0]. It
                // strips the header and passes only the body on. A reply that MessageData cannot
                // parse never reaches the caller's ack.
                sendMessage(eventName, messageData.toByteArray(), new IAck() {
                    @Override
                    public void call(Object... args) {
                        byte[] bytes = (byte[]) args[0];
                        final MessageData replyMessageData = MessageData.parseFrom(bytes);
                        if (replyMessageData != null) {
                            ZLog.d(TAG, "sendMessage, ack: bytes.length = " + bytes.length + ", messageData: " + replyMessageData);
                            ack.call(new Object[]{replyMessageData.getContent()});
                        }
                    }
                });
            } else {
                sendMessage(eventName, messageData.toByteArray(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void sendMessage(String eventName, byte[] bytes, IAck ack);

    protected final void onTransmission(byte[] bytes) {
        ZLog.d(TAG, "onTransmission: ");
        final MessageData messageData = MessageData.parseFrom(bytes);
        if (messageData != null) {
            ZLog.d(TAG, "onTransmission: bytes.length = " + bytes.length + ", messageData: " + messageData);
            // Routing uses only appId. Frames for an unregistered appId are ignored.
            BaseService baseService = mAppIdServiceMap.get(messageData.getAppId());
            if (baseService != null) {
                baseService.onTransmission(messageData.getMessageId(), messageData.getContent());
            }
        }
    }
}
