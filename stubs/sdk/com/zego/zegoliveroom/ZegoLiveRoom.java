// Stand-in for the vendor SDK class com.zego.zegoliveroom.ZegoLiveRoom (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom;

public class ZegoLiveRoom {
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        android.app.Application getAppContext();
    }
    public static Object setAudioDeviceMode(int a0) { return null; }
    public static Object setUser(java.lang.String a0, java.lang.String a1) { return null; }
    public static Object requireHardwareEncoder(boolean a0) { return null; }
    public static Object requireHardwareDecoder(boolean a0) { return null; }
    public static Object version() { return null; }
    /**
     * Always false and the callback never runs; the real SDK returns true once the request is sent
     * and reports the result there.
     */
    public boolean loginRoom(java.lang.String a0, java.lang.String a1, int a2, com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback a3) { return false; }
    public Object enableCamera(boolean a0) { return null; }
    public Object enableMic(boolean a0) { return null; }
    public boolean logoutRoom() { return false; }
    public Object unInitSDK() { return null; }
    public Object setAVConfig(com.zego.zegoliveroom.constants.ZegoAvConfig a0) { return null; }
    public Object setVideoMirrorMode(int a0, int a1) { return null; }
    public Object enableSpeaker(boolean a0) { return null; }
    public Object setAppOrientation(int a0) { return null; }
    public Object setPreviewView(android.view.SurfaceView a0) { return null; }
    public Object setPreviewViewMode(int a0) { return null; }
    public Object startPreview() { return null; }
    public static Object setTestEnv(boolean a0) { return null; }
    public static Object setConfig(java.lang.String a0) { return null; }
    /**
     * Always false, so callers see a failed initialisation; the real SDK returns true when it
     * starts.
     */
    public boolean initSDK(long a0, byte[] a1) { return false; }
    public Object setLatencyMode(int a0) { return null; }
    public Object enableTrafficControl(int a0, boolean a1) { return null; }
    public Object setRoomConfig(boolean a0, boolean a1) { return null; }
    public Object enableAECWhenHeadsetDetected(boolean a0) { return null; }
    public Object setVideoCodecId(int a0, int a1) { return null; }
    /**
     * Always false and no publisher callback fires; the real SDK returns true once the publish
     * request is made.
     */
    public boolean startPublishing(java.lang.String a0, java.lang.String a1, int a2) { return false; }
    public Object onCaptureVideoFirstFrame() { return null; }
    public Object setZegoLivePublisherCallback(com.zego.zegoliveroom.callback.IZegoLivePublisherCallback a0) { return null; }
    public Object setZegoLivePlayerCallback(com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2 a0) { return null; }
    public Object setZegoRoomCallback(com.zego.zegoliveroom.callback.IZegoRoomCallback a0) { return null; }
    public Object setZegoIMCallback(com.zego.zegoliveroom.callback.im.IZegoIMCallback a0) { return null; }
    public Object setZegoDeviceEventCallback(com.zego.zegoliveroom.callback.IZegoDeviceEventCallback a0) { return null; }
    public Object startPlayingStream(java.lang.String a0, android.view.SurfaceView a1) { return null; }
    public Object setViewMode(int a0, java.lang.String a1) { return null; }
    public Object stopPlayingStream(java.lang.String a0) { return null; }
    public Object updatePlayView(java.lang.String a0, Object a1) { return null; }
    public Object takeSnapshotOfStream(java.lang.String a0, com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback a1) { return null; }
    public static Object setSDKContext(com.zego.zegoliveroom.ZegoLiveRoom.SDKContext a0) { return null; }
    public Object activateAudioPlayStream(java.lang.String a0, boolean a1) { return null; }
    public Object activateVideoPlayStream(java.lang.String a0, boolean a1) { return null; }
}
