/*
 * openDriver opens the camera once, picks its preview size and starts previewing. startPreview and
 * stopPreview keep the previewing flag in step with the camera, so repeated calls do nothing.
 * requestPreviewFrame delivers a frame only while previewing. closeDriver stops and releases the
 * camera, so a later openDriver opens it anew. The object's lock guards these methods.
 */
package com.zenvevio.course.am.scancode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for code scanning: opened on a preview surface in portrait, previewing, and
 * handing single preview frames (NV21, camera orientation) to a handler on request.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context context;
    private Camera camera;
    /**
     * Width and height of the chosen preview size; every frame size reported to the handler comes
     * from here.
     */
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open returns null when there is no back camera, and this is turned into an
            // IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Picks the largest size by pixel count, multiplying in long, so 1920x1080
                // (2,073,600) beats 1280x720 (921,600).
                if (size == null || (long) s.width * s.height > (long) size.width * size.height) {
                    size = s;
                }
            }
        }
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            cameraResolution = new Point(size.width, size.height);
        } else {
            // Size assumed when the camera reports none.
            cameraResolution = new Point(640, 480);
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException ignored) {
        }
        // Rotates only the on-screen preview. Frames stay in camera orientation, which is why the
        // decoder rotates them.
        theCamera.setDisplayOrientation(90);
        startPreview();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame to handler as message `what` (arg1 width, arg2 height, obj data). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // One-shot: each request yields at most one frame, so the caller must ask again for
            // the next one.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Point res = cameraResolution;
                if (res != null && handler != null) {
                    handler.obtainMessage(what, res.x, res.y, data).sendToTarget();
                }
            });
        }
    }

    /** Preview size in camera orientation (x = long side). */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
