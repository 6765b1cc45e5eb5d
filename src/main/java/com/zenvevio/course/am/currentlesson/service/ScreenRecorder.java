/*
 * Runs as a foreground service on Android 8 and up. It turns the projection result intent from its
 * start intent into a MediaProjection, mirrors the screen into a one-image ImageReader and saves
 * the first frame it gets. onStartCommand reads the three extras and calls capture. The image
 * listener then writes the file, posts the event, and tears down the listener, virtual display,
 * projection and service in that order. Any missing input or early exception stops the service
 * without posting an event.
 */
package com.zenvevio.course.am.currentlesson.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.currentlesson.bean.ShotterEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Takes one screen capture with the MediaProjection permission the class screen got (key_screen_recorder_data),
 * writes it as JPEG to key_screen_recorder_path, then posts ShotterEvent(key_screen_recorder_code) and stops.
 */
public class ScreenRecorder extends Service {

    private static final String TAG = "ScreenRecorder";
    private static final String CHANNEL_ID = "screen_recorder";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel and the foreground start come before the intent checks, so even an early
        // stop happens after the service has entered the foreground, with id 1 and an empty
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, CHANNEL_ID).build());
        }
        // With no intent there are no extras to work with, so the service stops. START_NOT_STICKY
        // asks the system not to recreate it after a kill.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String path = intent.getStringExtra("key_screen_recorder_path");
        int code = intent.getIntExtra("key_screen_recorder_code", 0);
        Intent data = intent.getParcelableExtra("key_screen_recorder_data");
        try {
            capture(path, code, data);
        } catch (Exception e) {
            // Only exceptions thrown while setting up the capture land here; failures while saving
            // are handled inside the image listener.
            LogUtils.e(TAG, "capture failed " + e.getMessage());
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void capture(final String path, final int code, Intent data) {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Without the permission data or a target path there is nothing to capture or save.
        if (data == null || path == null || projectionManager == null) {
            stopSelf();
            return;
        }
        final MediaProjection projection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);
        if (projection == null) {
            stopSelf();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        // from Android 14 a projection makes no virtual display before a callback is registered
        projection.registerCallback(new MediaProjection.Callback() {
        }, null);
        final VirtualDisplay display = projection.createVirtualDisplay(TAG, width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader r) {
                // No new frame can mean null; the listener then just waits for the next callback
                // and leaves everything open.
                Image image = r.acquireLatestImage();
                if (image == null) {
                    return;
                }
                try {
                    Image.Plane plane = image.getPlanes()[0];
                    ByteBuffer buffer = plane.getBuffer();
                    // Rows can be wider than the visible pixels. For example, width 1080, pixel
                    // stride 4 and row stride 4352 give a rowPadding of 32 bytes, which is 8 extra
                    // pixels per row.
                    int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                    // The bitmap is widened by the padding in pixels so copyPixelsFromBuffer can
                    // read the buffer row by row; the next step crops back to width by height.
                    Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                    File file = new File(path);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    // Posted only after the JPEG stream is closed, so a receiver reading path
                    // finds the whole file; the code tells it which request this answers.
                    EventBusHelper.post(new ShotterEvent(code));
                } catch (Exception e) {
                    LogUtils.e(TAG, "save capture failed " + e.getMessage());
                } finally {
                    // Runs whether or not saving worked, so one frame ends the capture. The
                    // listener is removed first so no later frame comes back in, then the display,
                    // the projection and the service are released.
                    image.close();
                    r.setOnImageAvailableListener(null, null);
                    display.release();
                    projection.stop();
                    stopSelf();
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
