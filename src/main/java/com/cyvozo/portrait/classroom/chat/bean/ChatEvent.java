/*
 * Holds one chat message in a public field; the no-argument constructor leaves it null.
 */
package com.cyvozo.portrait.classroom.chat.bean;

public class ChatEvent {

    public ChatMessageBean bean;

    public ChatEvent() {
    }

    public ChatEvent(ChatMessageBean bean) {
        this.bean = bean;
    }
}
