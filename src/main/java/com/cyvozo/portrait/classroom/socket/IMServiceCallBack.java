/*
 * Callbacks for chat: each new message, a batch of history messages, and the unread count.
 */
package com.cyvozo.portrait.classroom.socket;

import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;

import java.util.List;

public interface IMServiceCallBack {
    void chatMessage(ChatMessageBean chatMsg);
    void historyMessage(List<ChatMessageBean> msgList);
    void unReadMessage(long unReadCount);
}
