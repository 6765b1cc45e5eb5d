/*
 * Builds an ApmDeviceInfoEvent that describes the device: OS and version, language, screen size,
 * manufacturer, package, app name, SDK version, channel and RAM. Every value is read from the
 * context held by the ZMTrackerConfig singleton, so that context must be set before
 * getDeviceInfoEvent is called. The microphone and camera are probed only when both permissions
 * are already granted. Each probe opens the real hardware (an AudioRecord, then the first front
 * camera that opens), turns the outcome into the normal or error status string, and releases the
 * hardware in a finally block.
 */
package com.cyvozo.track.event.apm.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.bean.ApmDeviceInfoEvent;
import com.cyvozo.track.event.utils.SystemUtil;

import java.util.List;

public class DeviceInfo
{
    /**
     * Used in place of Build fields that are empty, so the event never carries an empty OS version
     * or manufacturer.
     */
    private static final String UNKNOWN = "UNKNOWN";
    private static final String TAG = "DeviceInfo";

    private static final String STATUS_CODE_NORMAL = "正常";
    private static final String STATUS_CODE_ERROR = "故障";
    private static final String STATUS_CODE_REFUSE = "被拒绝";
    private static final String STATUS_CODE_TOAST = "没弹窗";

    /**
     * Each call assembles a new event and may briefly take the microphone and front camera, so it
     * is not a cheap getter.
     */
    public static ApmDeviceInfoEvent getDeviceInfoEvent()
    {
        Log.d(TAG, "trackDeviceInfo: ");
        Context context = ZMTrackerConfig.getInstance().getContext();
        ApmDeviceInfoEvent deviceInfo = new ApmDeviceInfoEvent();
        deviceInfo.setOs("Android");
        deviceInfo.setOsVersion(TextUtils.isEmpty(Build.VERSION.RELEASE) ? UNKNOWN : Build.VERSION.RELEASE);
        deviceInfo.setOsLanguage(SystemUtil.getOsLanguage(context));
        //获取屏幕分辨率
        try
        {
            // Any failure reading the display metrics reports a 0x0 screen instead of aborting the
            // whole event.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            deviceInfo.setScreenHeight(displayMetrics.heightPixels);
            deviceInfo.setScreenWidth(displayMetrics.widthPixels);
        }
        catch (Throwable e)
        {
            deviceInfo.setScreenHeight(0);
            deviceInfo.setScreenWidth(0);
        }

        deviceInfo.setDeviceManufacturer(!TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER : UNKNOWN);

        // Without both permissions the probes are skipped and this method sets no mic or camera
        // status, so a denied permission is never reported as a hardware fault.
        if (checkPermissions())
        {
            if (checkMicStatus())
                deviceInfo.setMicStatus(STATUS_CODE_NORMAL);
            else
                deviceInfo.setMicStatus(STATUS_CODE_ERROR);

            if (checkCameraStatus())
                deviceInfo.setCameraStatus(STATUS_CODE_NORMAL);
            else
                deviceInfo.setCameraStatus(STATUS_CODE_ERROR);
        }

        deviceInfo.setBundleID(context.getPackageName());
        deviceInfo.setAppName(SystemUtil.getAppName(context));

        // The SDK version is a fixed string here, not read from build data.
        deviceInfo.setSdkVersion("1.3.6");
        deviceInfo.setChannelId(ZMTrackerConfig.getInstance().trackChannelId());
        deviceInfo.setMemorySize(SystemUtil.getTotalRamSize(context));
        ZLog.d(TAG, "trackDeviceInfo: " + deviceInfo);

        return deviceInfo;
    }

    /**
     * Returns true only when RECORD_AUDIO and CAMERA are both granted; one denied permission is
     * enough to skip both probes.
     */
    private static boolean checkPermissions()
    {
        Context context = ZMTrackerConfig.getInstance().getContext();

        int audioRecord = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        int writeCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return audioRecord == PackageManager.PERMISSION_GRANTED && writeCamera == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The mic counts as working only if two checks both pass: the new recorder is in the stopped
     * state, and startRecording moves it into the recording state. If either check fails, or any
     * Throwable is thrown, the result is false.
     */
    @SuppressLint({"MissingPermission"})
    private static boolean checkMicStatus()
    {
        AudioRecord recorder = null;
        boolean isEnable = false;
        try
        {
            // Mono input at 44100 Hz with a buffer of 44100 bytes; a constructor that throws is
            // caught below and yields false.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_DEFAULT, 44100);

            //检测是否可以进入初始化状态
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)
                isEnable = true;

            //检测是否可以开始录音
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
            {
                recorder.stop();
                isEnable = false;
            }
            // The recorder is stopped before the finally block releases it.
            recorder.stop();
        }
        catch (Throwable e)
        {
            isEnable = false;
        }
        finally
        {
            // Errors from release are swallowed so they cannot replace the result that was already
            // computed.
            try
            {
                if (recorder != null)
                {
                    recorder.release();
                }
            }
            catch (Throwable e)
            {
            }
        }
        return isEnable;
    }

    /**
     * Walks the camera list and opens the first front-facing camera that opens without error, then
     * reports true only if its parameters return a non-null preview-size list and startPreview
     * does not throw. Example: camera 0 faces back and camera 1 faces front, so only camera 1 is
     * opened. A device with no front camera leaves camera null and returns false.
     */
    private static boolean checkCameraStatus()
    {
        int numberOfCameras;
        Camera camera = null;
        boolean isEnable = false;
        try
        {
            numberOfCameras = Camera.getNumberOfCameras();
            // Search for the front facing camera
            boolean cameraFound = false;
            for (int i = 0; i < numberOfCameras; i++)
            {
                ZLog.d(TAG, "Trying to open camera with new open(" + i + ")");
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                // Back cameras are never tried; a front camera that fails to open is logged and
                // the loop moves on to the next front camera.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    try
                    {
                        camera = Camera.open(i);
                        cameraFound = true;
                    }
                    catch (RuntimeException e)
                    {
                        ZLog.d("DeviceInfo", "Camera #" + i + "failed to open: " + e.getLocalizedMessage());
                    }
                    //Camera.open(int)会返回一个Camera实例
                    if (cameraFound) break;
                }
            }

            if (camera != null)
            {
                Camera.Parameters parameters = camera.getParameters();
                //getSupportedPreviewSizes ()返回设备在支持初始化Camera时候指定的Size列表，
                final List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                // The result is set before startPreview; if startPreview throws, the catch block
                // resets it to false.
                isEnable = previewSizes != null;

                ZLog.d("DeviceInfo", "startPreview");
                camera.startPreview();
            }
        }
        catch (Throwable e)
        {
            isEnable = false;
            ZLog.d("DeviceInfo", "Camera is not available (in use or does not exist): " +
                    e.getLocalizedMessage());
        }
        finally
        {
            // The camera is released whether or not the probe succeeded, so it is not left held by
            // this class.
            try
            {
                if (camera != null)
                    camera.release();
            }
            catch (Throwable e)
            {
            }
        }
        return isEnable;
    }
}
