/*
 * Binary frame codec. A frame is a fixed header (parse version, appId, message id and bizId), then
 * an optional typed group key for the V2 protocol type, then the raw body bytes. toByteArray
 * encodes outgoing frames. parseFrom decodes incoming frames, treating them as header plus body
 * only. Both methods catch their own exceptions and return null on failure.
 */
package com.cyvozo.inf.an.signal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessageData {
    static final int PROTOCOL_TYPE_V1 = 10000;
    static final int PROTOCOL_TYPE_V2 = 20000;

    /**
     * Not part of the encoding; it only decides whether the group key is written.
     */
    private int protocolType;
    private byte parseVersion;
    private int appId;
    private int messageId;
    private int bizId;
    private Object groupKey;
    private byte[] content;

    public byte[] toByteArray() {
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            out = new DataOutputStream(byteArrayOutputStream);
            // DataOutputStream writes big-endian: 1 byte, then three 4-byte ints, giving 13 header
            // bytes in total.
            out.writeByte(parseVersion);
            out.writeInt(appId);
            out.writeInt(messageId);
            out.writeInt(bizId);

            // Under V2, a recognised key adds a type byte and then its value. An Integer adds 5
            // bytes, a Long adds 9, and a String adds 3 plus its length. A null key or any other
            // type adds nothing, and under other protocol types the key is ignored.
            if (protocolType == PROTOCOL_TYPE_V2) {
                if (groupKey instanceof Integer) {
                    out.writeByte(DATA_TYPE_INT);
                    out.writeInt((Integer) groupKey);
                } else if (groupKey instanceof Long) {
                    out.writeByte(DATA_TYPE_LONG);
                    out.writeLong((Long) groupKey);
                } else if (groupKey instanceof String) {
                    String key = (String) groupKey;
                    out.writeByte(DATA_TYPE_STRING);
                    out.writeShort(key.length());
                    // writeBytes keeps only the low eight bits of each char, so the written length
                    // counts one byte per char.
                    out.writeBytes(key);
                }
            }

            // A null content throws here. The exception is caught below and the method returns
            // null.
            out.write(content);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static final byte DATA_TYPE_INT = 1;
    private static final byte DATA_TYPE_LONG = 2;
    private static final byte DATA_TYPE_STRING = 3;

    /**
     * One byte plus three ints: 1 + 4 + 4 + 4 = 13.
     */
    private static final int RECEIVED_MESSAGE_HEAD_LENGTH = 13;

    /**
     * Reads no group key, so the result has a null groupKey and protocolType 0. A null array
     * returns null.
     */
    public static MessageData parseFrom(byte[] bytes) {
        DataInputStream inputStream = null;
        try {
            if (bytes != null) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                inputStream = new DataInputStream(byteArrayInputStream);
                MessageData messageData = new MessageData();
                messageData.parseVersion = inputStream.readByte();
                messageData.appId = inputStream.readInt();
                messageData.messageId = inputStream.readInt();
                messageData.bizId = inputStream.readInt();
                // Everything past the header is body; for a 20-byte frame, the content is 7 bytes.
                // Exactly 13 bytes leaves content null. Fewer bytes make readInt throw, and the
                // method returns null.
                if (bytes.length > RECEIVED_MESSAGE_HEAD_LENGTH) {
                    messageData.content = new byte[bytes.length - RECEIVED_MESSAGE_HEAD_LENGTH];
                    inputStream.read(messageData.content);
                }
                return messageData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public byte getParseVersion() {
        return parseVersion;
    }

    public void setParseVersion(byte parseVersion) {
        this.parseVersion = parseVersion;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public Object getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(Object groupKey) {
        this.groupKey = groupKey;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MessageData{" +
                "protocolType=" + protocolType +
                ", parseVersion=" + parseVersion +
                ", appId=" + appId +
                ", messageId=" + messageId +
                ", bizId=" + bizId +
                ", groupKey=" + groupKey +
                '}';
    }
}
