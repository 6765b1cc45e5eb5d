// Stand-in for the WebRTC class org.webrtc.SurfaceViewRenderer (google-webrtc is not on Maven Central): a plain SurfaceView, only the members the app calls; it renders nothing.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    @Override
    public void onFrame(VideoFrame frame) {
    }

    public SurfaceViewRenderer(Context context) {
        super(context);
    }
    public Object setEnableHardwareScaler(boolean a0) { return null; }
    public Object setMirror(boolean a0) { return null; }
    public Object clearImage() { return null; }
    public Object init(java.lang.Object a0, Object a1) { return null; }
    public Object setScalingType(org.webrtc.RendererCommon.ScalingType a0) { return null; }
}
