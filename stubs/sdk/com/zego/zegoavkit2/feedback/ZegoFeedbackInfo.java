// Stand-in for the vendor SDK class com.zego.zegoavkit2.feedback.ZegoFeedbackInfo (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.feedback;

public class ZegoFeedbackInfo {
    public java.lang.String content;
    public java.lang.String streamID;
    public java.lang.String roomID;
    public long timeStamp;
}
