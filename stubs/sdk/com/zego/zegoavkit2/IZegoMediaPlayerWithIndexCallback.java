// Stand-in for the vendor SDK class com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2;

public class IZegoMediaPlayerWithIndexCallback {
}
