/*
 * An immutable pairing of a SurfaceView with a uid, fixed at construction and exposed through the
 * ZMSurfaceView getters; neither value is checked for null.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

/**
 * A rendering surface and the uid it shows.
 */
public class ZMSurfaceViewImpl implements ZMSurfaceView {
    private final SurfaceView surfaceView;
    private final String uid;

    public ZMSurfaceViewImpl(SurfaceView surfaceView, String uid) {
        this.surfaceView = surfaceView;
        this.uid = uid;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
