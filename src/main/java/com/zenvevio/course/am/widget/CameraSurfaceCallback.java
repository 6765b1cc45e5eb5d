/*
 * Ties the camera's life to the surface. surfaceCreated picks and opens a camera, surfaceChanged
 * and outside callers re-run updatePreviewOrientation, and surfaceDestroyed releases the camera.
 * camera is null whenever no preview runs, which updatePreviewOrientation and release check first.
 */
package com.zenvevio.course.am.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Shows the front camera's preview on a SurfaceView while its surface exists: opened when the
 * surface is created, turned to the screen's rotation, released when the surface goes. A device
 * without a usable camera shows nothing.
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceCallback implements SurfaceHolder.Callback {

    private final Context context;
    private Camera camera;
    /**
     * -1 means no camera has been chosen yet; once set, it keeps the id of the camera last opened.
     */
    private int cameraId = -1;

    public CameraSurfaceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            // Without a front camera the first camera, id 0, is used; with no cameras at all
            // nothing opens.
            if (cameraId < 0 && Camera.getNumberOfCameras() > 0) {
                cameraId = 0;
            }
            if (cameraId < 0) {
                return;
            }
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            updatePreviewOrientation();
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or starting frees the camera, so the next surface can open
            // it again.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        updatePreviewOrientation();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    /** Turns the preview to the current screen rotation (after the screen was turned). */
    public void updatePreviewOrientation() {
        // The rotation is read from the Activity's display, so with any other context the preview
        // keeps its default orientation.
        if (camera == null || !(context instanceof Activity)) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        // Maps the rotation constants to degrees; for example, ROTATION_270 becomes 270.
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the angle is reversed: orientation 270 with the
            // screen at 0 gives (360-270)%360 = 90, and with the screen at 90 gives (360-0)%360 =
            // 0.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back camera example: orientation 90 with the screen at 0 gives (90-0+360)%360 = 90;
            // the +360 keeps the result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        try {
            camera.setDisplayOrientation(result);
        } catch (Exception ignored) {
        }
    }

    private void release() {
        if (camera != null) {
            try {
                // A failing stopPreview is ignored, so release and clearing the field still
                // happen.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }
}
