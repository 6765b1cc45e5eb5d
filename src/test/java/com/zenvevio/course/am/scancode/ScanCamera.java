/*
 * Stands in for the camera hardware on the scan screen. Firing surfaceCreated makes the activity
 * open the camera. The image is then painted, centred, as luminance into an otherwise white frame
 * of the camera's resolution and handed to the preview callback. Finally app time passes until the
 * screen finishes or shows a new dialog.
 */
package com.zenvevio.course.am.scancode;

import android.app.Dialog;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** The scan screen's camera device, played for the tests and the start runner (Robolectric's camera shows nothing). */
public final class ScanCamera {

    private ScanCamera() {
    }

    /**
     * The camera device: the preview surface comes up (which opens the camera), then the camera hands the scanner one
     * preview frame (NV21, its luminance plane) with the image in the middle. Lets app time pass (afterSlice after each
     * slice) until the scan screen closes or shows a dialog, at most 5 s.
     */
    public static void shows(CaptureActivity capture, File imageFile, Runnable afterSlice) throws Exception {
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // Must run first, since the camera and its resolution exist only after the surface opens
        // the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
        Point size = capture.getCameraManager().getCameraResolution();
        BufferedImage image = ImageIO.read(imageFile);
        if (image == null) throw new IllegalArgumentException("Not an image: " + imageFile);
        // NV21 is width × height luma bytes plus half as many chroma bytes. A 640 × 480 resolution
        // gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // The image must fit within the resolution, because a larger one makes left or top
        // negative.
        int left = (size.x - image.getWidth()) / 2, top = (size.y - image.getHeight()) / 2;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                // Luma is 0.3 R + 0.6 G + 0.1 B in integer form: black gives 0, and white gives
                // 255 × 10 / 10 = 255.
                int luma = (((rgb >> 16) & 0xFF) * 3 + ((rgb >> 8) & 0xFF) * 6 + (rgb & 0xFF)) / 10;
                frame[(top + y) * size.x + left + x] = (byte) luma;
            }
        }
        // Remembering the latest dialog lets a newly shown one count as the scan's result.
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        shadowOf(camera).invokePreviewCallback(frame);
        // At most 50 slices of 100 ms, i.e. 5 s.
        for (int i = 0; i < 50 && !capture.isFinishing() && ShadowDialog.getLatestDialog() == shownBefore; i++) {
            Idle.waitFor(100, afterSlice);
        }
    }
}
