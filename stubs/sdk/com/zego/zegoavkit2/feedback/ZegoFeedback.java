// Stand-in for the vendor SDK class com.zego.zegoavkit2.feedback.ZegoFeedback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.feedback;

public class ZegoFeedback {
    public static Object feedback(int a0, com.zego.zegoavkit2.feedback.ZegoFeedbackInfo a1, boolean a2) { return null; }
}
