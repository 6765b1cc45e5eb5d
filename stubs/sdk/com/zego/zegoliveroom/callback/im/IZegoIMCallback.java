// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.im.IZegoIMCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback.im;

public interface IZegoIMCallback {
    void onUserUpdate(com.zego.zegoliveroom.entity.ZegoUserState[] a0, int a1);
    void onRecvBigRoomMessage(java.lang.String a0, com.zego.zegoliveroom.entity.ZegoBigRoomMessage[] a1);
    void onUpdateOnlineCount(java.lang.String a0, int a1);
    void onRecvRoomMessage(java.lang.String a0, com.zego.zegoliveroom.entity.ZegoRoomMessage[] a1);
}
