// Stand-in for the vendor SDK class com.zego.zegoavkit2.feedback.ZegoFeedbackInfo (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.feedback;

public class ZegoFeedbackInfo {
    public int content;
    public int streamID;
    public int roomID;
    public int timeStamp;
}
