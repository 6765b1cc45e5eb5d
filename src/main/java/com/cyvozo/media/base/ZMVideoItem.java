/*
 * getVideoSurface always returns null, so callers get no SurfaceView.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

public class ZMVideoItem {

    public SurfaceView getVideoSurface(){

        return null;
    }

}
