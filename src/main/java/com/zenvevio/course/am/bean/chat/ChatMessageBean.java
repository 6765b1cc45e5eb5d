/*
 * Adds an int type to the library chat message, so one object carries the library fields and the
 * kind. type is 0 until set.
 */
package com.zenvevio.course.am.bean.chat;

/**
 * A class-socket chat message as the classroom keeps it: the library message plus its kind (type).
 */
public class ChatMessageBean extends com.zenvevio.lib.analyes.chat.ChatMessageBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
