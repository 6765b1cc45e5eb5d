// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int a0, com.zego.zegoliveroom.entity.ZegoStreamInfo[] a1);
}
