/*
 * Base class for protobuf message services that share one Connector. While this constructor runs,
 * a subclass's initAppId and registerMessageId overrides fill in the frame header fields and a
 * table mapping message ids to default instances. Connector.registerService then attaches the
 * connector. Outgoing messages go through sendMessage to that connector. Incoming bodies go
 * through onTransmission(int, byte[]), which parses them and dispatches them to the subclass.
 */
package com.cyvozo.inf.an.signal;

import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;

public abstract class BaseService {
    private static final String TAG = "BaseService";

    /**
     * Both values match MessageData's constants. MessageData.toByteArray compares the protocol
     * type against its own PROTOCOL_TYPE_V2, so changing only one side changes whether the group
     * key is written.
     */
    protected static final int PROTOCOL_TYPE_V1 = 10000;
    protected static final int PROTOCOL_TYPE_V2 = 20000;

    private int protocolType;
    private byte parseVersion;
    private int appId;
    private int bizId;
    private String userId;
    private Object groupKey;
    private boolean onTransmissionInMainThread = false;
    private Connector mConnector;

    static final String EVENT_NAME_SUBSCRIBE_APP = "subscribe app";
    static final String EVENT_NAME_JOIN_ROOM = "join room";
    private static final String EVENT_NAME_TRANSMISSION = "transmission";

    /**
     * Maps a message id to a default instance, which is used only for its parser. Registering the
     * same id again replaces the earlier entry.
     */
    private HashMap<Integer, GeneratedMessageLite> mMessageInstanceMap = new HashMap<>();

    /**
     * Both abstract calls run during this constructor, before any subclass field initializers or
     * constructor body. Overrides therefore must not read subclass fields. This class's own map
     * already exists at that point.
     */
    public BaseService() {
        initAppId();
        registerMessageId();
    }

    protected final void initAppId(int protocolType, byte parseVersion, int appId, int bizId) {
        this.protocolType = protocolType;
        this.parseVersion = parseVersion;
        this.appId = appId;
        this.bizId = bizId;
    }

    protected final void registerMessageId(int messageId, GeneratedMessageLite messageInstance) {
        mMessageInstanceMap.put(messageId, messageInstance);
    }

    public int getProtocolType() {
        return protocolType;
    }

    public byte getParseVersion() {
        return parseVersion;
    }

    public int getAppId() {
        return appId;
    }

    public int getBizId() {
        return bizId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(Object groupKey) {
        this.groupKey = groupKey;
    }

    public Connector getConnector() {
        return mConnector;
    }

    void setConnector(Connector connector) {
        mConnector = connector;
    }

    public void setOnTransmissionInMainThread(boolean onTransmissionInMainThread) {
        this.onTransmissionInMainThread = onTransmissionInMainThread;
    }

    protected abstract void initAppId();

    protected abstract void registerMessageId();

    /**
     * 消息解析并分发
     *
     * @param messageId 消息id
     * @param content   消息内容
     */
    final void onTransmission(final int messageId, final byte[] content) {
        ZLog.d(TAG, "onTransmission: messageId = " + messageId + ", ThreadName: " + Thread.currentThread().getName());
        final GeneratedMessageLite messageLite;
        try {
            if (content != null) {
                ZLog.d(TAG, "onTransmission: content.length = " + content.length);
                // An id with no registered instance gives null here. The exception that follows is
                // caught below, so the message is dropped with only a stack trace.
                final GeneratedMessageLite instance = mMessageInstanceMap.get(messageId);
                messageLite = (GeneratedMessageLite) instance.getParserForType().parseFrom(content);
            } else {
                // When content is absent, the subclass receives a null body.
                messageLite = null;
            }

            // Parsing always happens on the calling thread, and only the subclass dispatch is
            // posted. Exceptions thrown inside the posted runnable fall outside this try.
            if (onTransmissionInMainThread) {
                ThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ZLog.d(TAG, "onTransmission, runOnMainThread: messageId = " + messageId + ", ThreadName: " + Thread.currentThread().getName());
                        onTransmission(messageId, messageLite);
                    }
                });
            } else {
                onTransmission(messageId, messageLite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onTransmission(int messageId, GeneratedMessageLite messageBody);

    /**
     * Frames the message with this service's own header under the transmission event, with no ack.
     */
    protected void sendMessage(int messageId, GeneratedMessageLite message) {
        sendMessage(EVENT_NAME_TRANSMISSION, this, messageId, message);
    }

    void sendMessage(String eventName, BaseService baseService, int messageId, GeneratedMessageLite messageBody) {
        sendMessage(eventName, baseService, messageId, messageBody, null);
    }

    void sendMessage(String eventName, BaseService baseService, int messageId, GeneratedMessageLite messageBody, final IAck ack) {
        ZLog.d(TAG, "sendMessage: messageId = " + messageId + ", ThreadName: " + Thread.currentThread().getName());
        // The field is read once into a local so that the check and the call use the same
        // reference. With no connector attached, the message is silently dropped.
        Connector connector = mConnector;
        if (connector != null) {
            connector.sendMessage(eventName, baseService, messageId, messageBody, ack);
        }
    }
}
