// Stand-in for the vendor SDK class io.agora.rtc.IRtcEngineEventHandler (not on Maven Central): only the members the app calls; no engine behind it.
package io.agora.rtc;

public class IRtcEngineEventHandler {
    public void onConnectionStateChanged(int a0, int a1) { }
    public void onNetworkQuality(int a0, int a1, int a2) { }
    public void onLastmileQuality(int a0) { }
    public void onJoinChannelSuccess(java.lang.String a0, int a1, int a2) { }
    public void onRejoinChannelSuccess(java.lang.String a0, int a1, int a2) { }
    public void onMicrophoneEnabled(boolean a0) { }
    public void onWarning(int a0) { }
    public void onError(int a0) { }
    public void onVideoStopped() { }
    public void onCameraReady() { }
    public void onAudioRouteChanged(int a0) { }
    public void onUserJoined(int a0, int a1) { }
    public void onUserOffline(int a0, int a1) { }
    public void onConnectionLost() { }
    public void onFirstLocalVideoFrame(int a0, int a1, int a2) { }
    public void onFirstLocalAudioFrame(int a0) { }
    public void onFirstRemoteAudioFrame(int a0, int a1) { }
    public void onFirstRemoteVideoFrame(int a0, int a1, int a2, int a3) { }
    public void onFirstRemoteVideoDecoded(int a0, int a1, int a2, int a3) { }
    public void onUserMuteVideo(int a0, boolean a1) { }
    public void onUserMuteAudio(int a0, boolean a1) { }
    public void onUserEnableVideo(int a0, boolean a1) { }
    public void onUserEnableLocalVideo(int a0, boolean a1) { }
    public void onLocalAudioStateChanged(int a0, int a1) { }
    public void onLocalVideoStateChanged(int a0, int a1) { }
    public void onRemoteVideoStateChanged(int a0, int a1, int a2, int a3) { }
    public void onRemoteAudioStateChanged(int a0, int a1, int a2, int a3) { }
    public void onAudioEffectFinished(int a0) { }
    public void onAudioMixingStateChanged(int a0, int a1) { }
    public void onCameraFocusAreaChanged(android.graphics.Rect a0) { }
    public void onCameraExposureAreaChanged(android.graphics.Rect a0) { }
    public void onAudioMixingFinished() { }
    public void onRtcStats(io.agora.rtc.IRtcEngineEventHandler.RtcStats a0) { }
    public void onLeaveChannel(io.agora.rtc.IRtcEngineEventHandler.RtcStats a0) { }
    public void onAudioVolumeIndication(io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo[] a0, int a1) { }
    public void onRemoteVideoStats(io.agora.rtc.IRtcEngineEventHandler.RemoteVideoStats a0) { }
    public void onRemoteAudioStats(io.agora.rtc.IRtcEngineEventHandler.RemoteAudioStats a0) { }
    public void onLocalVideoStats(io.agora.rtc.IRtcEngineEventHandler.LocalVideoStats a0) { }
    public static class RtcStats {
        public double cpuAppUsage;
    public double cpuTotalUsage;
    public int rxAudioKBitRate;
    public int rxBytes;
    public int rxKBitRate;
    public int rxVideoKBitRate;
    public int totalDuration;
    public int txAudioKBitRate;
    public int txBytes;
    public int txKBitRate;
    public int txVideoKBitRate;
    public int users;
}
    public static class AudioVolumeInfo {
        public int uid;
    public int volume;
}
    public static class RemoteVideoStats {
        public int receivedBitrate;
    public int rendererOutputFrameRate;
    public int delay;
    public int width;
    public int height;
    public int frozenRate;
    public int totalFrozenTime;
    public int rxStreamType;
    public int uid;
}
    public static class RemoteAudioStats {
        public int audioLossRate;
    public int jitterBufferDelay;
    public int networkTransportDelay;
    public int quality;
    public int uid;
    public int frozenRate;
    public int totalFrozenTime;
}
    public static class LocalVideoStats {
        public int sentBitrate;
    public int sentFrameRate;
}
}
