/*
 * Generic carrier that pairs a socket message type string with its typed payload, filled through
 * setters.
 */
package com.zenvevio.lib.analyes;

/**
 * A socket message of the classroom: its type ("whiteboard data", "whiteboard catch up data",
 * ...) and its data.
 */
public class SocketMsgBean<T> {
    private String msgType;
    private T msgData;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public T getMsgData() {
        return msgData;
    }

    public void setMsgData(T msgData) {
        this.msgData = msgData;
    }

    @Override
    public String toString() {
        // Prints msgData through its own toString, so the payload appears in whatever format its
        // class defines.
        return "SocketMsgBean{msgType='" + msgType + "', msgData=" + msgData + "}";
    }
}
