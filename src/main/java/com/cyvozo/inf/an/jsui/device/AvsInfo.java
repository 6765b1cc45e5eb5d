/*
 * Collects media-device availability for the app: the music-stream volume as a percentage string,
 * whether the front camera can be used right now, and whether the microphone can record. On API 21
 * and above, camera state is kept current by a CameraManager availability callback that sets a
 * flag whenever the front camera's id becomes available or unavailable. Below API 21 that flag
 * only records whether the device reports a front camera. Both flags start false, so
 * registerCameraAvailabilityCallback must run before cameraIsOK means anything, and
 * checkAvailability before micIsOK.
 */
package com.cyvozo.inf.an.jsui.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * @desc: camera相关可用信息收集。
 */
public class AvsInfo {

    // 前置摄像头是否可用（是否存在且未被占用）。
    private boolean mFrontCameraIsOK;
    // 前置摄像头id。
    private String mFrontCameraId;
    // 麦克风是否可用（是否存在且未被占用）。
    private boolean mMicIsOK;
    // 前置摄像头监听器。
    private CameraManager.AvailabilityCallback mAvailabilityCallback;

    /**
     * 获取系统当前音量信息
     *
     * @return 系统当前音量信息
     * @see AudioManager#STREAM_VOICE_CALL 通话
     * @see AudioManager#STREAM_SYSTEM 系统声音
     * @see AudioManager#STREAM_RING 铃声
     * @see AudioManager#STREAM_MUSIC 音乐声
     * @see AudioManager#STREAM_ALARM 闹铃
     * @see AudioManager#STREAM_NOTIFICATION 通知声
     */
    public static String getVolume(Context c) {
        // Stays 0.0 when the audio service is missing or a call throws, so the method always
        // returns a numeric string.
        float scale = 0.0f;
        AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                int current_volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max_volume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // 当前音量占总音量的百分比
                scale = current_volume * 100.0f / max_volume;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: music volume 3 of a maximum of 15 gives 3 * 100 / 15 = 20.0, returned as
        // "20.0".
        return String.valueOf(scale);
    }

    /**
     * 注册相机状态监听。
     */
    public void registerCameraAvailabilityCallback(Context c) {
        try {
            // 需要监听相机状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The callback is built once and kept in the field, so repeated calls reuse one
                // instance and unregister can pass that same instance back.
                if (mAvailabilityCallback == null) {
                    mAvailabilityCallback = new CameraManager.AvailabilityCallback() {
                        @Override
                        public void onCameraAvailable(String cameraId) {
                            super.onCameraAvailable(cameraId);
                            // Fires for every camera, and only the front camera's id changes the
                            // flag; when no front camera is found the id is null, equals is false
                            // and the flag is left alone.
                            if (cameraId.equals(getFrontCameraId(c))) {
                                Log.d("xmt", "camera is ok.");
                                mFrontCameraIsOK = true;
                            }
                        }

                        @Override
                        public void onCameraUnavailable(String cameraId) {
                            super.onCameraUnavailable(cameraId);
                            if (cameraId.equals(getFrontCameraId(c))) {
                                Log.d("xmt", "camera is unavailable.");
                                mFrontCameraIsOK = false;
                            }
                        }
                    };
                }
                CameraManager cameraManager = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
                // A null handler makes CameraManager deliver the callbacks on the calling thread's
                // Looper.
                cameraManager.registerAvailabilityCallback(mAvailabilityCallback, null);
            } else {
                // 低版本无需监听相机状态。
                mFrontCameraIsOK = c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消注册相机监听器。
     */
    public void unregisterCameraAvailabilityCallback(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Nothing to remove unless registration has built the callback on API 21 or above.
                if (mAvailabilityCallback != null) {
                    CameraManager cameraManager = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
                    cameraManager.unregisterAvailabilityCallback(mAvailabilityCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取前置摄像头id。
     */
    private String getFrontCameraId(Context c) {
        // 尚未缓存时查询前置摄像头id
        if (TextUtils.isEmpty(mFrontCameraId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The lookup runs only while no id is cached, so on a device without a front camera
            // the scan repeats on every call.
            try {
                CameraManager cameraManager = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
                // 获取所有摄像头id
                String[] cameraId = cameraManager.getCameraIdList();
                for (String id : cameraId) {
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                    Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    // 前置摄像头
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        // There is no break, so when several front cameras exist the last one
                        // listed wins.
                        mFrontCameraId = id;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mFrontCameraId;
    }

    /**
     * 前置摄像头是否可用（是否存在且未被占用）。
     */
    public boolean cameraIsOK() {
        // False until registration sets it, and afterwards only as current as the last callback
        // received.
        return mFrontCameraIsOK;
    }

    /**
     * 麦克风是否可用（是否存在且未被占用）。
     */
    public boolean micIsOK() {
        // False until checkAvailability has run, and it reflects only the most recent check.
        return mMicIsOK;
    }

    /**
     * 检测麦克风是否可用。
     */
    public void checkAvailability() {
        mMicIsOK = checkMicAvailability();
    }

    /**
     * 检测麦克风是否可用。
     */
    private boolean checkMicAvailability() {
        AudioRecord audioRecord = null;
        boolean isAvailable = false;
        try {
            // Opens a mono 44.1 kHz recorder with a 44100-byte buffer; availability is judged by
            // whether this recorder can enter the recording state.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_DEFAULT, 44100);
            // A newly created recorder reports STOPPED, which sets a tentative true that the start
            // test below can overturn.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                isAvailable = true;
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                isAvailable = false;
                audioRecord.stop();
            }
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
            isAvailable = false;
        } finally {
            if (audioRecord != null) {
                // Runs on every path, including after an exception, so the probe never leaves the
                // recorder held.
                audioRecord.release();
            }
        }
        return isAvailable;
    }

}
