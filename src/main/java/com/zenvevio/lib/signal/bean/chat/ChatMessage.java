/*
 * Read-only holder of one chat message; every field comes from parsing and none has a setter.
 */
package com.zenvevio.lib.signal.bean.chat;

/**
 * One "chat message" event of the old classroom socket (ChatEvent): who sent it, in which role, the text and
 * when.
 */
public class ChatMessage {

    private String mobile;
    private String nickname;
    private String role;
    private String text;
    /**
     * Boxed Long, so a message sent without a time holds null, and unboxing it into a long would
     * throw.
     */
    private Long timestamp;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
