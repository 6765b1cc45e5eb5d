// Stand-in for the vendor SDK class com.tencent.rtmp.ui.TXCloudVideoView (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.rtmp.ui;

public class TXCloudVideoView extends android.widget.FrameLayout {
    public TXCloudVideoView(android.view.SurfaceView a0) {
        super(a0.getContext());
        addView(a0);
    }
}
