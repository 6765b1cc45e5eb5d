/*
 * A mutable holder that pairs a uid string and an int view id with a SurfaceView.
 */
package com.cyvozo.am.jszmedia;

import android.view.SurfaceView;

public class ZMMediaVideoView {

    public String uid;
    public int viewId;
    public SurfaceView sf;

    public ZMMediaVideoView() {
    }
}
