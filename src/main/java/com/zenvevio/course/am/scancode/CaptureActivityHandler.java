/*
 * Built on the main looper, it starts a "decode" HandlerThread with its own handler, and the two
 * exchange messages in a loop. The camera delivers a frame to the worker as DECODE, decode posts
 * DECODE_SUCCEEDED or DECODE_FAILED back here, and a failure requests the next frame. The running
 * flag stops the loop after the first result until restartPreview is called, and stops it
 * permanently after quitSynchronously.
 */
package com.zenvevio.course.am.scancode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenvevio.course.am.scancode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: asks the camera for preview frames, decodes each on a worker thread (turned to
 * portrait, cut to the scan area) with zxing, and hands the first result to
 * CaptureActivity.handleDecode on the main thread; a frame without a code asks for the next.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                           Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) hints.putAll(baseHints);
        // When no formats are given, only QR codes are tried. A given set replaces any formats
        // already in baseHints.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        // Starts the loop with the first frame request. The camera must already be open and
        // previewing, or requestPreviewFrame does nothing and no decode ever runs.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Rotates the luminance plane 90 degrees clockwise to match the portrait screen,
            // reading only the first width*height bytes of the NV21 frame. Pixel (x, y) moves to
            // row x, column height-1-y: with width 4 and height 2, (0,0) lands at index 1 and
            // (0,1) at index 0.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // After rotation the image is height wide and width tall, so a 1920x1080 frame becomes
            // 1080x1920.
            int w = height, h = width;
            Rect rect = activity.getScanArea();
            PlanarYUVLuminanceSource source;
            // The scan area is used only when it lies fully inside the rotated frame and is not
            // empty; otherwise the whole frame is decoded.
            if (rect != null && rect.left >= 0 && rect.top >= 0 && rect.right <= w && rect.bottom <= h && rect.width() > 0 && rect.height() > 0) {
                source = new PlanarYUVLuminanceSource(rotated, w, h, rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(rotated, w, h, 0, 0, w, h, false);
            }
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException ignored) {
        } finally {
            // Runs whether or not decoding worked, clearing the state that decodeWithState keeps
            // between frames.
            reader.reset();
        }
        // A frame with no code and a decoding error both count as failure.
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) return;
        if (message.what == DECODE_SUCCEEDED) {
            // Stops the loop, because no new frame is requested until restartPreview.
            running = false;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Scans again after a result was shown (the preview was stopped). */
    public void restartPreview() {
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        // QUIT is handled after any DECODE already queued, and join waits at most 500 ms for the
        // decode thread to end.
        decodeHandler.obtainMessage(QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        // Drops results that the decode thread posted before it stopped.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
