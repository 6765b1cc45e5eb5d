/*
 * Checks device hardware: whether a front or back camera exists, whether the microphone feature is
 * present, and the pixel count of the front camera's first supported picture size. Camera checks
 * use the legacy Camera API before Lollipop and Camera2 from Lollipop on. The facing constants
 * follow Camera2 values, so checkCameraFacing swaps them for the legacy API. getFontCameraSize
 * caches its answer in fontCameraSize, including 0 for a missing front camera or a failed open. It
 * returns 0 without caching when there is no context or no camera permission.
 */
package com.cyvozo.lib.basic.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Build;

import java.util.List;

public class CameraUtils {

    private static final int FACING_BACK = 1;
    private static final int FACING_FRONT = 0;
    /**
     * Null until getFontCameraSize first computes a value; afterwards it holds that pixel count or
     * 0.
     */
    public static Integer fontCameraSize;

    /** 是否有后置摄像头 */
    public static boolean hasBackFacingCamera(Context context) {
        return checkCameraFacing(context, FACING_BACK);
    }

    /** 是否有前置摄像头 */
    public static boolean hasFrontFacingCamera(Context context) {
        return checkCameraFacing(context, FACING_FRONT);
    }

    /**
     * 是否有麦克风
     */
    public static boolean isMicrophoneGood(Context context) {
        try {
            // The result depends only on the package manager's microphone feature flag. Any
            // exception, including one from creating the MediaRecorder, returns false.
            MediaRecorder mediaRecorder = new MediaRecorder();
            PackageManager packageManager = context.getPackageManager();
            return packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (Exception e) {
            return false;
        }
    }

    /** 检测指定朝向的摄像头（旧版 Camera 的朝向值与 Camera2 相反） */
    private static boolean checkCameraFacing(Context context, final int facing) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Legacy Camera uses 1 for front and 0 for back, the reverse of Camera2, so a request
            // for FACING_FRONT (0) is passed here as 1.
            return checkFacingUseCamera(facing == FACING_FRONT ? FACING_BACK : FACING_FRONT);
        }
        return checkFacingUseCamera2(context,facing == FACING_FRONT ? FACING_FRONT : FACING_BACK);
    }

    /** Camera 检测指定朝向的摄像头 */
    private static boolean checkFacingUseCamera(final int facing) {
        return getFacingUseCameraFirstNum(facing) > -1;
    }

    /** Camera 获取指定朝向摄像头的位置 */
    private static int getFacingUseCameraFirstNum(final int facing) {
        // Returns the first camera index whose facing matches. An error reading a camera's info
        // stops the scan and gives -1.
        final int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            try {
                Camera.getCameraInfo(i, info);
            } catch (Exception e) {
                break;
            }
            if (facing == info.facing) {
                return i;
            }
        }
        return -1;
    }

    /** Camera2 检测指定朝向的摄像头 */
    private static boolean checkFacingUseCamera2(Context context,final int facing) {
        return getFacingUseCameraFirstNum2(context,facing) > -1;
    }

    /** Camera2 检测参数获取位置 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int getFacingUseCameraFirstNum2(Context context,final int facing) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                return -1;
            }
            String[] cameraIdList = manager.getCameraIdList();
            // The result is the position in the camera id list, not the id string itself. Any
            // exception gives -1.
            for (int i = 0; i < cameraIdList.length; i++) {
                CameraCharacteristics cc = manager.getCameraCharacteristics(cameraIdList[i]);
                Integer f = cc.get(CameraCharacteristics.LENS_FACING);
                if (f != null && f.intValue() == facing) {
                    return i;
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /** 前置摄像头第一个支持的拍照尺寸的像素数，结果会缓存 */
    public static int getFontCameraSize(){
        Context context = Utils.getContext();
        if (context == null) {
            return 0;
        }
        boolean permission = context.getPackageManager()
                .checkPermission(Manifest.permission.CAMERA, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!permission){
            return 0;
        }
        // The cache is read only after the context and permission checks, so those failures return
        // 0 without filling it.
        if (fontCameraSize != null){
            return fontCameraSize;
        }

        int cameraFirstNum = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraFirstNum = CameraUtils.getFacingUseCameraFirstNum2(context,FACING_FRONT);
        }else {
            cameraFirstNum = CameraUtils.getFacingUseCameraFirstNum(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }


        if (cameraFirstNum <= -1){
            fontCameraSize = 0;
            return fontCameraSize;
        }

        try {
            // The camera is released right after its parameters are read. The size used is the
            // first entry of the supported list; for example, 1280 by 720 gives 921,600.
            Camera camera = Camera.open(cameraFirstNum);
            Camera.Parameters parameters = camera.getParameters();
            camera.release();
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            Camera.Size size = supportedPictureSizes.get(0);
            fontCameraSize = size.width * size.height;
        } catch (Exception e) {
            e.printStackTrace();
            fontCameraSize = 0;
        }
        return fontCameraSize;
    }

}
