/*
 * Plain holder for room and stream id strings, a long timestamp and content text.
 */
package com.zego.zegoavkit2.feedback;

public final class ZegoFeedbackInfo {

    public String roomID;

    public String streamID;

    public long timeStamp;

    public String content;
}
