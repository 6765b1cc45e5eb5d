/*
 * Builds the string map that describes one media session: each setter stores its value under a
 * fixed ZMMediaConst key and returns the same map, so a caller can chain the setters and pass the
 * result on as a plain HashMap. Calling a setter twice keeps the last value, and a null argument
 * is stored as a null value. A key that has no setter, such as TEACHER_UID in the classroom
 * activity, is added with put directly.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

/**
 * The channel map handed to ZMMediaEngine.initChannel, filled through chained setters (keys from ZMMediaConst).
 */
public class ZMMediaChannel extends HashMap<String, String> {

    public ZMMediaChannel setBU(String bu) {
        put(ZMMediaConst.KEY_BU, bu);
        return this;
    }

    public ZMMediaChannel setAppId(String appId) {
        put(ZMMediaConst.KEY_APPID, appId);
        return this;
    }

    public ZMMediaChannel setBusinessType(String businessType) {
        put(ZMMediaConst.KEY_BUSINESS_TYPE, businessType);
        return this;
    }

    public ZMMediaChannel setLessonInfo(String lessonInfo) {
        put(ZMMediaConst.KEY_LESSON_INFO, lessonInfo);
        return this;
    }

    public ZMMediaChannel setClassInfo(String classInfo) {
        put(ZMMediaConst.KEY_CLASS_INFO, classInfo);
        return this;
    }

    public ZMMediaChannel setRoomId(String roomId) {
        put(ZMMediaConst.KEY_ROOMID, roomId);
        return this;
    }

    /**
     * The map holds strings only, so the flag is stored as CHANGE_UID_TRUE or CHANGE_UID_FALSE
     * rather than as a boolean.
     */
    public ZMMediaChannel setChangeUid(boolean changeUid) {
        put(ZMMediaConst.KEY_CHANGE_UID, changeUid ? ZMMediaConst.CHANGE_UID_TRUE : ZMMediaConst.CHANGE_UID_FALSE);
        return this;
    }

    public ZMMediaChannel setUid(String uid) {
        put(ZMMediaConst.KEY_UID, uid);
        return this;
    }

    public ZMMediaChannel setLessonUid(String lessonUid) {
        put(ZMMediaConst.KEY_LESSON_UID, lessonUid);
        return this;
    }

    public ZMMediaChannel setToken(String token) {
        put(ZMMediaConst.KEY_TOKEN, token);
        return this;
    }

    public ZMMediaChannel setChannelName(String channel) {
        put(ZMMediaConst.KEY_CHANNEL, channel);
        return this;
    }

    public ZMMediaChannel setMobile(String mobile) {
        put(ZMMediaConst.KEY_MOBILE, mobile);
        return this;
    }

    public ZMMediaChannel setRoomSessionId(String sessionId) {
        put(ZMMediaConst.KEY_SESSION_ID, sessionId);
        return this;
    }

    public ZMMediaChannel setLiveBroadcaster(String liveBroadcaster) {
        put(ZMMediaConst.KEY_LIVE_BROADCASTER, liveBroadcaster);
        return this;
    }

    public ZMMediaChannel setBBK(String bbk) {
        put(ZMMediaConst.KEY_BBK, bbk);
        return this;
    }
}
