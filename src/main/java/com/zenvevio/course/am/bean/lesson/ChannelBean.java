/*
 * Holds a channel name and a room id as two strings, with plain getters and setters. Both are null
 * until set.
 */
package com.zenvevio.course.am.bean.lesson;

/**
 * The media channel of the lesson ("audio channel" / "refresh channel"): its name and room.
 */
public class ChannelBean {
    private String name;
    private String roomId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
