/*
 * Lets the video track keep one fixed sink while the view it draws into changes. setTarget swaps
 * the renderer, and onFrame forwards each frame to whichever renderer is current. Both methods are
 * synchronized on this object, so once setTarget returns, no later frame reaches the previous
 * renderer.
 */
package com.example.zmWebrtcSdkLibrary;

import android.os.Handler;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Forwards video frames to the renderer currently set as target (frames are dropped while there is none).
 */
public class ProxyVideoSink implements VideoSink {
    private static final String TAG = "ProxyVideoSink";
    private SurfaceViewRenderer target;
    private String uid;
    private String type;
    private Handler handler;
    private ReportStatus reportStatus;

    public synchronized void setTarget(SurfaceViewRenderer target, String uid, String type, Handler handler, ReportStatus reportStatus) {
        this.target = target;
        this.uid = uid;
        this.type = type;
        this.handler = handler;
        this.reportStatus = reportStatus;
    }

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (target == null) {
            return;
        }
        target.onFrame(frame);
    }
}
