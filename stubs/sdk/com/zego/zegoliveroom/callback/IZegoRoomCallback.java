// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoRoomCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoRoomCallback {
    void onKickOut(int a0, java.lang.String a1, java.lang.String a2);
    void onDisconnect(int a0, java.lang.String a1);
    void onReconnect(int a0, java.lang.String a1);
    void onTempBroken(int a0, java.lang.String a1);
    void onStreamUpdated(int a0, com.zego.zegoliveroom.entity.ZegoStreamInfo[] a1, java.lang.String a2);
    void onStreamExtraInfoUpdated(com.zego.zegoliveroom.entity.ZegoStreamInfo[] a0, java.lang.String a1);
    void onRecvCustomCommand(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3);
}
