/*
 * Checks for front or back cameras and for a microphone. Both camera checks go through
 * checkCameraFacing. On Lollipop and later it asks CameraManager for each camera's lens facing; on
 * older versions it walks the legacy Camera API. Camera access errors in either path end in false.
 */
package com.zenvevio.lib.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Build;

public class CameraUtils {
    /**
     * These values are compared with CameraCharacteristics.LENS_FACING; Camera.CameraInfo.facing
     * numbers front and back cameras differently, so the legacy path maps them first.
     */
    private static final int FACING_BACK = 1;
    private static final int FACING_FRONT = 0;

    /**
     * 判断是否有后摄像头
     *
     * @param context
     * @return 有后置摄像头返回true，否则否返回false
     */
    public static boolean hasBackFacingCamera(Context context) {
        return checkCameraFacing(context, FACING_BACK);
    }

    /**
     * 判断是否有前置摄像头
     *
     * @param context
     * @return 有前置摄像头返回true，否则否返回false
     */
    public static boolean hasFrontFacingCamera(Context context) {
        return checkCameraFacing(context, FACING_FRONT);
    }

    /**
     * check
     *
     * @param context
     * @return whether the device has a microphone; false if creating a MediaRecorder fails
     */
    public static boolean isMicrophoneGood(Context context) {
        try {
            MediaRecorder mMediaRecorder = new MediaRecorder();
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean checkCameraFacing(Context context, final int facing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any value other than FACING_FRONT is treated as back. The camera2 branch passes the
            // class constant straight through, while the legacy branch substitutes the CameraInfo
            // constants.
            return checkFacingUseCamera2(context, (facing == FACING_FRONT) ? FACING_FRONT : FACING_BACK);
        } else {
            return checkFacingUseCamera((facing != FACING_FRONT) ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    private static boolean checkFacingUseCamera(final int facing) {
        // Scans camera indices 0 to count-1 and stops at the first whose facing matches; a device
        // with zero cameras gives false.
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            try {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            } catch (Exception e) {
                // An error reading one camera's info ends the scan with false rather than trying
                // the remaining indices.
                return false;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean checkFacingUseCamera2(final Context context, final int facing) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // A device with no camera service yields false.
            if (cameraManager == null) {
                return false;
            }
            final String[] camIds = cameraManager.getCameraIdList();
            for (int i = 0; i < camIds.length; i++) {
                final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(camIds[i]);
                // LENS_FACING may be absent for a camera, so a null value is skipped rather than
                // unboxed.
                final Integer face = characteristics.get(CameraCharacteristics.LENS_FACING);
                // With a back camera (1) and a front camera (0) in the list, asking for
                // FACING_FRONT matches the second id.
                if ((face != null) && (face.intValue() == facing)) {
                    return true;
                }
            }
        } catch (CameraAccessException e) {
        }
        // Reached when no camera matches or a CameraAccessException was thrown.
        return false;
    }

}
