// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2 (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public class IZegoLivePlayerCallback2 {
}
