// Stand-in for the vendor SDK class com.tencent.trtc.TRTCCloudListener (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCCloudListener {
    public static class TRTCVideoRenderListener {
    }
}
