/*
 * Event with a single public boolean for a room-leave notice.
 */
package com.zenvevio.lib.whiteboard.bean;

public class UserLeaveRoomBean {
    public boolean isleave;//true 表示有人退出房间
}
