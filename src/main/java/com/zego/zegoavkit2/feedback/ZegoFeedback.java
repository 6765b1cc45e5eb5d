/*
 * Static entry point that passes its three arguments unchanged to ZegoFeedbackJNI.feedback and
 * returns that call's boolean result.
 */
package com.zego.zegoavkit2.feedback;

public class ZegoFeedback {

    public static boolean feedback(int type, ZegoFeedbackInfo feedbackInfo, boolean bUploadLog) {
        return ZegoFeedbackJNI.feedback(type, feedbackInfo, bUploadLog);
    }
}
