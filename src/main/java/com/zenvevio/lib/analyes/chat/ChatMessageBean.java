/*
 * Plain data bean for one chat message: the sender's nickname, mobile and role fields, the text,
 * two to-fields and a timestamp, each read and written through its own getter and setter.
 */
package com.zenvevio.lib.analyes.chat;

/**
 * A chat message of the class socket ("chat message" event).
 */
public class ChatMessageBean {
    private String nickname;
    private String mobile;
    private String text;
    /**
     * Kept under this name beside roleName; the two are separate strings, and neither is set from
     * the other.
     */
    private String roule;
    private String roleName;
    private String toMobile;
    private String toRoleName;
    /**
     * Primitive long, so a message whose timestamp was never set reads 0 rather than null.
     */
    private long timestamp;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoule() {
        return roule;
    }

    public void setRoule(String roule) {
        this.roule = roule;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToRoleName() {
        return toRoleName;
    }

    public void setToRoleName(String toRoleName) {
        this.toRoleName = toRoleName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
