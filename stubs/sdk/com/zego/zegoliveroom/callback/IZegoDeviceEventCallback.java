// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoDeviceEventCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoDeviceEventCallback {
    void onDeviceError(java.lang.String a0, int a1);
}
