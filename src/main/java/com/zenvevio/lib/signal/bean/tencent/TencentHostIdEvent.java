/*
 * Holds the room id as an int with a getter only, so it is set when the event's data is built into
 * this object.
 */
package com.zenvevio.lib.signal.bean.tencent;

/**
 * The classroom socket's "tencent room create" event: the Tencent video room of the lesson,
 * posted sticky for the video page.
 */
public class TencentHostIdEvent {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }
}
