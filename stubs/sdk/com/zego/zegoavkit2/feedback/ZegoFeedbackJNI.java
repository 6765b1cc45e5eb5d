// Stand-in for the native layer of the Zego SDK's feedback module (not on Maven Central; no native library here):
// nothing is sent, so every feedback reports that it was not accepted.
package com.zego.zegoavkit2.feedback;

final class ZegoFeedbackJNI {

    private ZegoFeedbackJNI() {
    }

    static boolean feedback(int type, ZegoFeedbackInfo feedbackInfo, boolean uploadLog) {
        return false;
    }
}
