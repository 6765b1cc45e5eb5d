// Stand-in for the vendor SDK class com.tencent.trtc.TRTCCloud (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCCloud {
    /**
     * Always returns null here, unlike the SDK, which returns its shared instance, so calling any
     * method on the result throws NullPointerException.
     */
    public static com.tencent.trtc.TRTCCloud sharedInstance(android.content.Context a0) { return null; }
    public Object setListener(com.tencent.trtc.TRTCCloudListener a0) { return null; }
    public Object startLocalPreview(boolean a0, com.tencent.rtmp.ui.TXCloudVideoView a1) { return null; }
    public Object startLocalAudio() { return null; }
    public Object stopLocalPreview() { return null; }
    public Object stopLocalAudio() { return null; }
    public Object stopBGM() { return null; }
    public Object resumeBGM() { return null; }
    public Object playBGM(java.lang.String a0, Object a1) { return null; }
    public Object pauseBGM() { return null; }
    public Object setBGMPosition(int a0) { return null; }
    public Object muteLocalVideo(boolean a0) { return null; }
    public Object stopAllRemoteView() { return null; }
    public Object startRemoteView(java.lang.String a0, com.tencent.rtmp.ui.TXCloudVideoView a1) { return null; }
    public Object muteRemoteAudio(java.lang.String a0, boolean a1) { return null; }
    public Object stopRemoteView(java.lang.String a0) { return null; }
    public Object exitRoom() { return null; }
    public Object setListener(Object a0) { return null; }
    public static Object destroySharedInstance() { return null; }
    public Object setVideoEncoderMirror(boolean a0) { return null; }
    public Object enableCustomVideoCapture(boolean a0) { return null; }
    public Object setGSensorMode(int a0) { return null; }
    public Object enableAudioVolumeEvaluation(int a0) { return null; }
    public Object setLocalViewMirror(int a0) { return null; }
    public Object setBeautyStyle(int a0, int a1, int a2, int a3) { return null; }
    /**
     * A fixed string here, not the SDK's real version.
     */
    public static java.lang.String getSDKVersion() { return "0-standin"; }
    public Object setVideoEncoderParam(com.tencent.trtc.TRTCCloudDef.TRTCVideoEncParam a0) { return null; }
    public Object setLocalViewFillMode(int a0) { return null; }
    public Object setLocalViewRotation(int a0) { return null; }
    public Object setAudioRoute(int a0) { return null; }
    public Object setNetworkQosParam(com.tencent.trtc.TRTCCloudDef.TRTCNetworkQosParam a0) { return null; }
    public Object enableEncSmallVideoStream(boolean a0, com.tencent.trtc.TRTCCloudDef.TRTCVideoEncParam a1) { return null; }
    public Object setPriorRemoteVideoStreamType(int a0) { return null; }
    public Object enterRoom(com.tencent.trtc.TRTCCloudDef.TRTCParams a0, int a1) { return null; }
    public Object setRemoteViewFillMode(java.lang.String a0, int a1) { return null; }
}
