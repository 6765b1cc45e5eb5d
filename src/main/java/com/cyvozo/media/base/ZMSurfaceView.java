/*
 * Couples a SurfaceView with the uid of the user it shows.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

public interface ZMSurfaceView {
    SurfaceView getSurfaceView();
    // uid or userId
    String getUid();
}
