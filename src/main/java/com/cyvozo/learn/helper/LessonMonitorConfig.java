/*
 * Holds the settings a lesson monitor runs with: an on/off switch, the application context, an app
 * id, the result callback and one count threshold for each reported event type. Setters return
 * this so they can be chained, and every threshold setter ignores values of zero or less, so each
 * threshold stays at least 1. getLessonMonitor creates a LessonMonitorMemoryImpl lazily when none
 * was set. It binds the monitor to this config on every call, so the monitor always reads this
 * object's current values.
 */
package com.cyvozo.learn.helper;

import android.content.Context;
import android.text.TextUtils;

class LessonMonitorConfig {
    private Context mContext;
    private String mAppId;
    private ILessonMonitor mLessonMonitor;
    private ILessonMonitorCallback monitorCallback;
    /**
     * On by default; setMonitorOpen and openMonitor both write this one flag.
     */
    private boolean isMonitorOpen = true;//是否开启课节监控

    /**
     * Every threshold defaults to 1 and only a positive value can replace it.
     */
    private int remoteVideoFrozenThreshold = 1;
    private int badNetworkThreshold = 1;
    private int connectLostThreshold = 1;
    private int badLocalVideoThreshold = 1;
    private int badRemoteVideoThreshold = 1;
    private int netFailedThreshold = 1;
    private int badCpuThreshold = 1;
    private int socketDisconnectThreshold = 1;
    private int pptFailThreshold = 1;


    public int getPptFailThreshold() {
        return pptFailThreshold;
    }

    public LessonMonitorConfig setMonitorOpen(boolean monitorOpen) {
        isMonitorOpen = monitorOpen;
        return this;
    }

    public LessonMonitorConfig setPptFailThreshold(int pptFailThreshold) {
        // Example: setPptFailThreshold(0) or setPptFailThreshold(-3) keeps the current value,
        // while 5 replaces it; the chain continues either way.
        if (pptFailThreshold <= 0) return this;
        this.pptFailThreshold = pptFailThreshold;
        return this;
    }

    public int getNetFailedThreshold() {
        return netFailedThreshold;
    }

    public LessonMonitorConfig setNetFailedThreshold(int netFailedThreshold) {
        if (netFailedThreshold <= 0) return this;
        this.netFailedThreshold = netFailedThreshold;
        return this;
    }

    public LessonMonitorConfig setSocketDisconnectThreshold(int socketDisconnectThreshold) {
        if (socketDisconnectThreshold <= 0) return this;
        this.socketDisconnectThreshold = socketDisconnectThreshold;
        return this;
    }

    public int getSocketDisconnectThreshold() {
        return socketDisconnectThreshold;
    }

    protected boolean isRightKey(String key) {
        // A null or empty key returns false.
        if (TextUtils.isEmpty(key)) return false;
        // Accepts exactly these six event names; any other string, including the other
        // ILessonMonitor constants, returns false.
        if ("bad_cpu".equals(key)
                || "bad_local_video".equals(key)
                || "bad_network".equals(key)
                || "bad_remote_video".equals(key)
                || "connection_lost".equals(key)
                || "remote_video_frozen".equals(key)
        ) {
            return true;
        }
        return false;
    }

    public LessonMonitorConfig setRemoteVideoFrozenThreshold(int remoteVideoFrozenThreshold) {
        if (remoteVideoFrozenThreshold <= 0) return this;
        this.remoteVideoFrozenThreshold = remoteVideoFrozenThreshold;
        return this;
    }

    public int getRemoteVideoFrozenThreshold() {
        return remoteVideoFrozenThreshold;
    }

    public int getBadNetworkThreshold() {
        return badNetworkThreshold;
    }

    public LessonMonitorConfig setBadNetworkThreshold(int badNetworkThreshold) {
        if (badNetworkThreshold <= 0) return this;
        this.badNetworkThreshold = badNetworkThreshold;
        return this;
    }

    public int getConnectLostThreshold() {
        return connectLostThreshold;
    }

    public LessonMonitorConfig setConnectLostThreshold(int connectLostThreshold) {
        if (connectLostThreshold <= 0) return this;
        this.connectLostThreshold = connectLostThreshold;
        return this;
    }

    public int getBadLocalVideoThreshold() {
        return badLocalVideoThreshold;
    }

    public LessonMonitorConfig setBadLocalVideoThreshold(int badLocalVideoThreshold) {
        if (badLocalVideoThreshold <= 0) return this;
        this.badLocalVideoThreshold = badLocalVideoThreshold;
        return this;
    }

    public int getBadRemoteVideoThreshold() {
        return badRemoteVideoThreshold;
    }

    public LessonMonitorConfig setBadRemoteVideoThreshold(int badRemoteVideoThreshold) {
        if (badRemoteVideoThreshold <= 0) return this;
        this.badRemoteVideoThreshold = badRemoteVideoThreshold;
        return this;
    }

    public int getBadCpuThreshold() {
        return badCpuThreshold;
    }

    public LessonMonitorConfig setBadCpuThreshold(int badCpuThreshold) {
        if (badCpuThreshold <= 0) return this;
        this.badCpuThreshold = badCpuThreshold;
        return this;
    }

    public LessonMonitorConfig setContext(Context context) {
        // Keeps only the application context, so the config does not hold on to an activity; a
        // null context throws NullPointerException.
        mContext = context.getApplicationContext();
        return this;
    }

    public LessonMonitorConfig setMonitorCallback(ILessonMonitorCallback monitorCallback) {
        this.monitorCallback = monitorCallback;
        return this;
    }


    public LessonMonitorConfig setAppId(String appId) {
        mAppId = appId;
        return this;
    }

    /***
     * 是否开启监控
     */
    public LessonMonitorConfig openMonitor(boolean needMonitor) {
        isMonitorOpen = needMonitor;
        return this;
    }

    public LessonMonitorConfig setLessonMonitor(ILessonMonitor impl) {

        // A null argument falls back to the in-memory implementation, and setConfig links
        // whichever monitor is chosen back to this config.
        mLessonMonitor = impl == null ? (new LessonMonitorMemoryImpl()) : impl;
        mLessonMonitor.setConfig(this);
        return this;
    }

    public ILessonMonitor getLessonMonitor() {
        // Created on first use; setConfig is repeated on every call, so settings changed after
        // creation reach the monitor.
        if (mLessonMonitor == null) mLessonMonitor = new LessonMonitorMemoryImpl();
        mLessonMonitor.setConfig(this);
        return mLessonMonitor;
    }

    public boolean isMonitorOpen() {
        return isMonitorOpen;
    }

    public Context getContext() {
        return mContext;
    }

    public ILessonMonitorCallback getMonitorCallback() {
        return monitorCallback;
    }

    public String getAppId() {
        return mAppId;
    }
}
