/*
 * Collects connection parameters for the class socket as public fields. Each field has a chained
 * setter that assigns it and returns this, so calls can be strung together and the fields read
 * directly afterwards. role defaults to "student", and lastIndex and messageIndex default to "-1".
 * Any string left unset stays null, lessonDuration stays 0 and the two flags stay false. No setter
 * checks its argument.
 */
package com.zenvevio.course.am.currentlesson.socket;

/**
 *
 * 描述：构造参数
 */
public class ParamsBuilder {
    //服务器地址
    public String url;
    //名字
    public String name;
    //手机号
    public String mobile;
    //用户id
    public String userId;
    //token
    public String token;
    //课程id
    public String lessonUid;
    //灰度标识
    public String greyMark;
    //课程类型
    public String lessonType;
    //角色
    public String role = "student";
    //最后索引
    public String lastIndex = "-1";
    //消息索引
    public String messageIndex = "-1";
    //版本号
    public String clientVersion;
    //通道
    public String classChannel;
    //课程时长
    public int lessonDuration;
    //禁言类型
    public String muteType;
    //通道
    public String channel;
    //sessionId
    public String sessionId;
    //是否可截图
    public boolean canScreenShot;
    //新工具
    public boolean newTools;

    //监听
    public ClassSocketListener listener;

    /**
     * Does nothing beyond the field initializers, so a fresh builder already carries the three
     * string defaults.
     */
    public ParamsBuilder() {
    }

    /**
     * Like every setter here, it overwrites the field unconditionally, so the last call wins.
     */
    public ParamsBuilder greyMark(String greyMark) {
        this.greyMark = greyMark;
        return this;
    }

    public ParamsBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ParamsBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ParamsBuilder mobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ParamsBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ParamsBuilder token(String token) {
        this.token = token;
        return this;
    }

    public ParamsBuilder lessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    public ParamsBuilder lessonType(String lessonType) {
        this.lessonType = lessonType;
        return this;
    }

    /**
     * Replaces the "student" default; passing null clears it rather than restoring the default.
     */
    public ParamsBuilder role(String role) {
        this.role = role;
        return this;
    }

    /**
     * Overrides the "-1" default; both index setters take strings, not numbers.
     */
    public ParamsBuilder lastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
        return this;
    }

    public ParamsBuilder messageIndex(String messageIndex) {
        this.messageIndex = messageIndex;
        return this;
    }

    public ParamsBuilder clientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public ParamsBuilder classChannel(String classChannel) {
        this.classChannel = classChannel;
        return this;
    }

    /**
     * Stored as a plain int; 0 remains if this is never called.
     */
    public ParamsBuilder lessonDuration(int lessonDuration) {
        this.lessonDuration = lessonDuration;
        return this;
    }

    public ParamsBuilder muteType(String muteType) {
        this.muteType = muteType;
        return this;
    }

    public ParamsBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    public ParamsBuilder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Both flags stay false when their setters are not called.
     */
    public ParamsBuilder canScreenShot(boolean canScreenShot) {
        this.canScreenShot = canScreenShot;
        return this;
    }

    public ParamsBuilder newTools(boolean newTools) {
        this.newTools = newTools;
        return this;
    }

    /**
     * Holds the listener that will receive socket events; the builder only stores the reference.
     */
    public ParamsBuilder listener(ClassSocketListener listener) {
        this.listener = listener;
        return this;
    }
}
