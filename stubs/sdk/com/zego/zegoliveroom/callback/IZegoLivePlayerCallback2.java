// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2 (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoLivePlayerCallback2 {
    void onPlayStateUpdate(int a0, java.lang.String a1);
    void onPlayQualityUpdate(java.lang.String a0, com.zego.zegoliveroom.entity.ZegoPlayStreamQuality a1);
    void onRecvRemoteVideoFirstFrame(java.lang.String a0);
    void onRenderRemoteVideoFirstFrame(java.lang.String a0);
    void onInviteJoinLiveRequest(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3);
    void onRecvEndJoinLiveCommand(java.lang.String a0, java.lang.String a1, java.lang.String a2);
    void onRemoteCameraStatusUpdate(java.lang.String a0, int a1, int a2);
    void onRemoteMicStatusUpdate(java.lang.String a0, int a1, int a2);
    void onRecvRemoteAudioFirstFrame(java.lang.String a0);
    void onVideoSizeChangedTo(java.lang.String a0, int a1, int a2);
}
