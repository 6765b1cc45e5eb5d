/*
 * Plain data holder. createdAt arrives as text, so callers must parse it themselves.
 */
package com.zenvevio.course.am.message.bean;

/**
 * One message of a conversation: its text, its sender and when it was sent (milliseconds, as text).
 */
public class MessageListDataListBean {
    public String body;
    public int senderId;
    public String createdAt;
}
