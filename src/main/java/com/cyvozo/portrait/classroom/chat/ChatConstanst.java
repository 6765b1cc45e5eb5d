/*
 * String constants for chat roles and room join and leave events, plus integer display order
 * values for messages. The order values are distinct and rise from other messages (7777) to the
 * user's own (8888) to the teacher's (9999).
 */
package com.cyvozo.portrait.classroom.chat;

public class ChatConstanst {

    public static final String ROLE_STUDENT         = "student";
    public static final String ROLE_ME              = "me";
    public static final String ROLE_TEACHER         = "teacher";
    /**
     * The constant name and its string value differ; the value is what gets compared.
     */
    public static final String ROLE_IT_SUPPORT      = "watcher";
    public static final String ROLE_OTHER_STUDENT   = "other_student";
    public static final String ROLE_SELLER          = "seller";
    public static final String ROLE_SYSTEM          = "system";

    public static final String JOIN_ROOM = "join_room";
    public static final String LEAVE_ROOM = "leave_room";

    /**
     * 普通消息顺序
     */
    public final static int SHOW_ORDER_OTHER = 7777;
    /**
     * 本人消息顺序
     */
    public final static int SHOW_ORDER_ME = 8888;
    /**
     * 老师消息顺序
     */
    public final static int SHOW_ORDER_TEACHER = 9999;

}
