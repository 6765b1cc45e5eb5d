/*
 * Single-method callback through which typed chat text is passed on for sending.
 */
package com.zenvevio.course.am.publicclass;

/**
 * Sends a chat message typed in the lesson chat (portrait ChatFragment) to the chat room.
 */
public interface SendMessageListener {
    void sendMessage(String message);
}
