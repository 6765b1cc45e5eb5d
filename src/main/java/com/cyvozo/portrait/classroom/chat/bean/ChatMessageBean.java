/*
 * Holds one chat message as mutable fields with plain accessors. text, nickname and roule start
 * null and timestamp starts at 0 until set, and nothing checks or converts the values.
 */
package com.cyvozo.portrait.classroom.chat.bean;

/**
 * A group-chat message of the portrait classroom (IM txtMessage): text, sender's nickname and role ("roule"), time.
 */
public class ChatMessageBean {
    private String text;
    private String nickname;
    private String roule;
    /**
     * No unit is fixed here: the value is stored and returned exactly as given.
     */
    private long timestamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoule() {
        return roule;
    }

    public void setRoule(String roule) {
        this.roule = roule;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
