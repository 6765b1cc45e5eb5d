// Stand-in for the vendor SDK class com.tencent.ilivesdk.view.VideoListener (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.view;

public class VideoListener {
    public void onFirstFrameRecved(int a0, int a1, int a2, java.lang.String a3) { }
    public void onHasVideo(java.lang.String a0, int a1) { }
    public void onNoVideo(java.lang.String a0, int a1) { }
}
