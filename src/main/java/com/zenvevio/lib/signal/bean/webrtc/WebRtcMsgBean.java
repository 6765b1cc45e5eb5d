/*
 * Gathers the fields of one signalling message through one setter each: addressing (from, to),
 * session sid, room type, message type, prefix and payload. The message type says what the payload
 * holds.
 */
package com.zenvevio.lib.signal.bean.webrtc;

import org.json.JSONObject;

/**
 * One WebRTC signalling "message" of the old classroom socket (WebRtcEvent): sender, receiver, session, room
 * type, message type, prefix and payload.
 */
public class WebRtcMsgBean {

    private String from;
    private String to;
    private String sid;
    private String roomType;
    private String type;
    private String prefix;
    /**
     * Kept as an org.json JSONObject without further parsing, so its keys depend on the message
     * type; setPayLoad stores the caller's object, not a copy.
     */
    private JSONObject payLoad;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPayLoad(JSONObject payLoad) {
        this.payLoad = payLoad;
    }
}
