/*
 * Reports this process's memory use in MB. The constructor reads the per-app memory class from the
 * tracker context's ActivityManager. Each call to sampling refreshes the last total PSS value,
 * while getAvailMemory asks the system again on every call.
 */
package com.cyvozo.track.event.apm.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.cyvozo.track.event.ZMTrackerConfig;

class MemInfo {
    static final float DEFAULT_MEMORY_RATE = 20.3333f;
    static final float DEFAULT_MEMORY_MAX = 120.3333f;

    private ActivityManager mActivityManager;
    private float mMaxMemory;
    /**
     * Stays at the default until a sample succeeds, and keeps the previous value when a sample
     * fails.
     */
    private float mLastMemoryRate = DEFAULT_MEMORY_RATE;
    private ActivityManager.MemoryInfo mMemoryInfo;

    public MemInfo() {
        mActivityManager = (ActivityManager) ZMTrackerConfig.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        //最大内存m, 特别是小内存的手机，单位mb
        mMaxMemory = mActivityManager.getMemoryClass();

        mMemoryInfo = new ActivityManager.MemoryInfo();
    }

    void sampling() {
        genMemoryData();
    }

    /**
     * mb  get memory rate of an APP
     */
    float getAppMemoryRate() {
        return mLastMemoryRate;
    }

    /**
     * mb
     */
    float getAppMaxMemory() {
        return mMaxMemory;
    }

    /**
     * mb  get Available memory
     */
    float getAvailMemory() {
        // Refills the one reused MemoryInfo object. availMem is in bytes, so 2147483648 bytes
        // becomes 2048 MB.
        mActivityManager.getMemoryInfo(mMemoryInfo);
        return ((float) mMemoryInfo.availMem / (float) (1024 * 1024));
    }

    private void genMemoryData() {
        try {
            int value = -1;
            Debug.MemoryInfo memoryInfo;
            // Above P, Debug reads the calling process directly. On older versions,
            // ActivityManager looks the process up by pid.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            } else {
                Debug.MemoryInfo[] memoryInfos = mActivityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (memoryInfos != null && memoryInfos.length > 0) {
                    memoryInfo = memoryInfos[0];
                } else {
                    memoryInfo = null;
                }
            }
            // A null memoryInfo throws here, the catch below absorbs it, and the last rate is
            // kept.
            value = memoryInfo.getTotalPss();
            if (value >= 0) {
                // getTotalPss is in KB, so 51200 KB becomes 50 MB.
                mLastMemoryRate = ((float) value) / ((float) 1024);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
