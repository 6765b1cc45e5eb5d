/*
 * Computes the clockwise rotation, in degrees, that makes a camera preview appear upright. It
 * combines the sensor's mounting orientation from Camera.getCameraInfo with the display's current
 * rotation, and front cameras get mirror compensation. It returns 90 when the context, its window
 * service or the default display is missing.
 */
package io.agora.rtc2.video;

import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import io.agora.rtc2.internal.AgoraLog;

public class CameraUtil {
    private static final String TAG = "CAMERA_UTIL";

    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        int rotation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (context == null || context.getSystemService(Context.WINDOW_SERVICE) == null) {
            return 90;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            AgoraLog.e(TAG, "display is null");
            return 90;
        }

        int degrees = display.getRotation();
        // Converts the Surface.ROTATION_* constant into degrees, treating any unknown value as 0.
        switch (degrees) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        // Example: a front sensor at 270 with the display at 90 gives (270+90)%360 = 0, so the
        // result is (360-0)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front camera is mirrored, so compensate
            rotation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Adding 360 keeps the value non-negative before the modulo. For example, a back
            // sensor at 90 with the display at 270 gives (90-270+360)%360 = 180.
            rotation = (info.orientation - degrees + 360) % 360;
        }

        return rotation;
    }
}
