// Stand-in for the vendor SDK class com.tencent.trtc.TRTCCloudListener (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCCloudListener {
    public interface TRTCVideoRenderListener {
    }
    public void onEnterRoom(long a0) { }
    public void onExitRoom(int a0) { }
    public void onError(int a0, java.lang.String a1, android.os.Bundle a2) { }
    public void onWarning(int a0, java.lang.String a1, android.os.Bundle a2) { }
    public void onUserEnter(java.lang.String a0) { }
    public void onUserExit(java.lang.String a0, int a1) { }
    public void onUserVideoAvailable(java.lang.String a0, boolean a1) { }
    public void onUserSubStreamAvailable(java.lang.String a0, boolean a1) { }
    public void onUserAudioAvailable(java.lang.String a0, boolean a1) { }
    public void onFirstVideoFrame(java.lang.String a0, int a1, int a2, int a3) { }
    public void onFirstAudioFrame(java.lang.String a0) { }
    public void onStartPublishCDNStream(int a0, java.lang.String a1) { }
    public void onStopPublishCDNStream(int a0, java.lang.String a1) { }
    public void onRenderVideoFrame(java.lang.String a0, int a1, com.tencent.trtc.TRTCCloudDef.TRTCVideoFrame a2) { }
    public void onUserVoiceVolume(java.util.ArrayList<com.tencent.trtc.TRTCCloudDef.TRTCVolumeInfo> a0, int a1) { }
    public void onStatistics(com.tencent.trtc.TRTCStatistics a0) { }
    public void onConnectOtherRoom(java.lang.String a0, int a1, java.lang.String a2) { }
    public void onDisConnectOtherRoom(int a0, java.lang.String a1) { }
    public void onNetworkQuality(com.tencent.trtc.TRTCCloudDef.TRTCQuality a0, java.util.ArrayList<com.tencent.trtc.TRTCCloudDef.TRTCQuality> a1) { }
    public void onCameraDidReady() { }
    public void onMicDidReady() { }
    public void onSendFirstLocalVideoFrame(int a0) { }
    public void onSendFirstLocalAudioFrame() { }
    public void onConnectionRecovery() { }
    public void onConnectionLost() { }
}
