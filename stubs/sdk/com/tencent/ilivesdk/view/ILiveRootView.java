// Stand-in for the vendor SDK class com.tencent.ilivesdk.view.ILiveRootView (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.view;

public class ILiveRootView extends android.view.SurfaceView {
    public static Object setAutoOrientation(boolean a0) { return null; }
    /**
     * Drops the listener; the SDK reports video events to it.
     */
    public static Object setVideoListener(com.tencent.ilivesdk.view.VideoListener a0) { return null; }
    public ILiveRootView(android.content.Context a0) {
        super(a0);
    }
    public ILiveRootView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
}
