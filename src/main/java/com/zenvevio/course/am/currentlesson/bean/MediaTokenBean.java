/*
 * Read-only result of lesson/getLessonToken, handed to mediaTokenSuccess together with its channel
 * name. It holds appId, token, uid and tcUid and has no setters.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * The media (RTC) token of a lesson channel.
 */
public class MediaTokenBean {
    private String appId;
    private String token;
    private String uid;
    private String tcUid;

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getTcUid() {
        return tcUid;
    }

}
