/*
 * Pairs a chat message with display data for its row. The binders show showTime only when it is
 * not null.
 */
package com.cyvozo.portrait.classroom.chat.bean;

public class LessonChatBeanWrapper {
    public LessonChatBeanWrapper(ChatMessageBean chatMessageBean) {
        this.chatMessage = chatMessageBean;
    }

    public ChatMessageBean chatMessage;

    public String showTime;
    public boolean isEvaluateEnd;
    public int index;
}
