/*
 * Drives periodic performance reporting. A main-looper Handler keeps one self-rescheduling message
 * chain for device metrics and one for network metrics. Each tick hands the sampling work to
 * ThreadManager and then sends the event through ApmAgent. The switch fields record what
 * monitorDevice and monitorNetwork last requested, so autoStartMonitor can resume it. The
 * monitoring flags decide whether each chain keeps going. Getters fall back to fixed defaults
 * until the collectors exist.
 */
package com.cyvozo.track.event.apm.performance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmPerformanceEvent;
import com.cyvozo.track.event.apm.bean.ApmPerformanceNetworkEvent;
import com.cyvozo.track.event.utils.SystemUtil;

public class PerformanceManager {

    private static final String TAG = "PerformanceManager";

    //性能采样，设备的时间间隔，ms
    private static final int DEFAULT_SAMPLING_TIME_DEVICE = 5 * 1000;

    private static final int MSG_SAMPLING_DEVICE = 1001;

    private static final int MSG_SAMPLING_NETWORK = 1002;

    /**
     * Checked on every tick. Clearing a flag lets the pending message end its chain the next time
     * it fires.
     */
    private boolean mDeviceMonitoring;
    private boolean mNetworkMonitoring;

    /**
     * Changed only by monitorDevice and monitorNetwork. autoStopMonitor leaves them alone, so a
     * later autoStartMonitor restarts the same monitors.
     */
    private boolean mDeviceMonitorSwitch;
    private boolean mNetworkMonitorSwitch;

    private CpuInfo mCpuInfo;
    private MemInfo mMemInfo;
    private FpsInfo mFpsInfo;
    private NetworkInfo mNetworkInfo;

    private Handler mMainHandler = new MonitorHandler(Looper.getMainLooper());

    //Setting Value
    private int mDeviceSamplingTime = DEFAULT_SAMPLING_TIME_DEVICE;
    private int mNetworkSamplingTime = DEFAULT_SAMPLING_TIME_NETWORK;
    /**
     * Stays null until setPerformanceNetworkSamplingInfo runs. Network events are skipped while it
     * is empty.
     */
    private String mNetworkSampleUrl = null;

    /**
     * Runs on a ThreadManager thread because it reads /proc and runs top. FPS is not sampled here,
     * since FpsInfo keeps its own main-thread loop.
     */
    private Runnable mDeviceSamplingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The flag is checked again because a stop can land between dispatching this
                // runnable and running it.
                if (mDeviceMonitoring && mCpuInfo != null) {
                    mCpuInfo.sampling();
                }
                if (mDeviceMonitoring && mMemInfo != null) {
                    mMemInfo.sampling();
                }
                //Track
                trackApmPerformanceDevice();
            } catch (Throwable t) {
                //ignore
            }
        }
    };


    private Runnable mNetworkSamplingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                //Track
                trackApmPerformanceNetwork();
            } catch (Throwable t) {
                //ignore
            }
        }
    };

    private static final int DEFAULT_SAMPLING_TIME_NETWORK = 30 * 1000;

    private void startMonitorDevice() {
        if (mCpuInfo == null) {
            mCpuInfo = new CpuInfo();
        }
        if (mFpsInfo == null) {
            mFpsInfo = new FpsInfo();
        }
        // Called on every start, even if FPS is already running, because FpsInfo clears its own
        // earlier callbacks.
        mFpsInfo.startMonitor();
        if (mMemInfo == null) {
            mMemInfo = new MemInfo();
        }
        mDeviceMonitoring = true;
        // The first device sample comes one full interval after start. The hasMessages check keeps
        // a repeated start from creating a second chain.
        if (!mMainHandler.hasMessages(MSG_SAMPLING_DEVICE)) {
            mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_DEVICE, mDeviceSamplingTime);
        }
    }

    /**
     * Only the flags are cleared, and the collectors are kept so getters return the last values.
     * If a start follows before the pending message fires, that message finds the flag set again
     * and the chain continues.
     */
    private void stopMonitorDevice() {
        mDeviceMonitoring = false;
        if (mFpsInfo != null) {
            mFpsInfo.stopMonitor();
        }
    }

    private void startMonitorNetwork() {
        if (mNetworkInfo == null) {
            mNetworkInfo = new NetworkInfo();
        }
        mNetworkMonitoring = true;
        if (!mMainHandler.hasMessages(MSG_SAMPLING_NETWORK)) {
            mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_NETWORK, mNetworkSamplingTime);
        }
    }

    private void stopMonitorNetwork() {
        mNetworkMonitoring = false;
    }


    /**
     *   根据配置的开关，启动监听
     */
    public void autoStartMonitor() {
        // Reads the requested switches, while autoStopMonitor reads the running flags.
        if (mDeviceMonitorSwitch) {
            startMonitorDevice();
        }
        if (mNetworkMonitorSwitch) {
            startMonitorNetwork();
        }
    }


    public void autoStopMonitor() {
        if (mDeviceMonitoring) {
            stopMonitorDevice();
        }
        if (mNetworkMonitoring) {
            stopMonitorNetwork();
        }
    }

    /**
     * 监听设备/网络
     *
     * @param open 为true，启动；为false，停止
     */
    public void monitorAll(boolean open) {
        monitorDevice(open);
        monitorNetwork(open);
    }

    /**
     * 监听设备
     *
     * @param open 为true，启动；为false，停止
     */
    public void monitorDevice(boolean open) {
        mDeviceMonitorSwitch = open;
        if (open) {
            startMonitorDevice();
        } else {
            stopMonitorDevice();
        }
    }

    /**
     * 监听网络
     *
     * @param open 为true，启动；为false，停止
     */
    public void monitorNetwork(boolean open) {
        mNetworkMonitorSwitch = open;
        if (open) {
            startMonitorNetwork();
        } else {
            stopMonitorNetwork();
        }
    }


    private class MonitorHandler extends Handler {
        MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SAMPLING_DEVICE:
                    if (mDeviceMonitoring) {
                        // Rescheduling happens before the work is handed off, so ticks stay one
                        // interval apart however long a sample takes, and the blocking work stays
                        // off the main thread.
                        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_DEVICE, mDeviceSamplingTime);
                        ThreadManager.getInstance().execute(mDeviceSamplingRunnable);
                    }
                    break;
                case MSG_SAMPLING_NETWORK:
                    if (mNetworkMonitoring) {
                        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_NETWORK, mNetworkSamplingTime);
                        ThreadManager.getInstance().execute(mNetworkSamplingRunnable);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void trackApmPerformanceDevice() {
        if (mDeviceMonitoring) {
            // Float readings are cut to ints, so 2.3333 percent becomes 2.
            ApmPerformanceEvent event = new ApmPerformanceEvent();
            //app cpu usage, unit: percent
            event.setCpuApp((int) getAppCpuUsage());
            //total cpu usage, unit: percent
            event.setCpuAll((int) getTotalCpuUsage());
            //app memory usage, unit: MB
            event.setMemoryApp((int) getAppMemRate());
            //app max memory (memory class), unit: MB
            event.setMemoryAll((int) getAppMaxMem());
            //device available memory amount, unit: MB
            event.setMemoryAvailable((int) getAvailMem());
            Context context = ZMTrackerConfig.getInstance().getContext();
            //device available storage amount
            event.setDisk(SystemUtil.getAvailDiskSize(context));
            //frame per seconds
            event.setFps(getFPS());
            //battery power, percentage, unit: percent
            event.setBattery(SystemUtil.getBatteryValue(context));
            ApmAgent.trackApmEvent(event);
        }
    }

    private void trackApmPerformanceNetwork() {
        // If no sample URL is set, the tick still reschedules but reports nothing.
        if (mNetworkMonitoring && mNetworkInfo != null && !TextUtils.isEmpty(mNetworkSampleUrl)) {
            //latency, <= 0 if failed to ping
            int rtt = mNetworkInfo.samplingNetwork(mNetworkSampleUrl);
            //network quality data
            ApmPerformanceNetworkEvent event = new ApmPerformanceNetworkEvent();
            // 1 is using the ping detection
            event.setDetectType(1);
            event.setRtt(rtt);
            //0  timeOut, 1  Success
            event.setResult((rtt <= 0) ? 0 : 1);
            ApmAgent.trackApmEvent(event);
        }
    }

    /**
     * APP CPU使用率（%）
     */
    public float getAppCpuUsage() {
        if (mCpuInfo != null) {
            // getCpuUsages replaces non-positive readings with defaults before they are returned.
            return mCpuInfo.getCpuUsages()[0];
        }
        return CpuInfo.DEFAULT_APP_USAGE;
    }

    /**
     * Total CPU 使用率（%）
     */
    public float getTotalCpuUsage() {
        if (mCpuInfo != null) {
            return mCpuInfo.getCpuUsages()[1];
        }
        return CpuInfo.DEFAULT_APP_USAGE;
    }

    /**
     * 获取帧率FPS
     */
    public int getFPS() {
        if (mFpsInfo != null) {
            return mFpsInfo.getFps();
        }
        // Falls back to 60 until device monitoring has created FpsInfo.
        return FpsInfo.MAX_FRAME_RATE;
    }


    /**
     * [单位M，即M字节] 获取当前内存占用
     */
    public float getAppMemRate() {
        if (mMemInfo != null) {
            return mMemInfo.getAppMemoryRate();
        }
        return MemInfo.DEFAULT_MEMORY_RATE;
    }

    /**
     * [单位M，即M字节] 获取应用最大可用内存
     */
    public float getAppMaxMem() {
        if (mMemInfo != null) {
            return mMemInfo.getAppMaxMemory();
        }
        return MemInfo.DEFAULT_MEMORY_MAX;
    }

    /**
     * [单位M，即M字节] 获取可用内存
     */
    public float getAvailMem() {
        if (mMemInfo != null) {
            return mMemInfo.getAvailMemory();
        }
        return MemInfo.DEFAULT_MEMORY_MAX;
    }


    /**
     * 设置性能监控设备采样间隔时间
     *
     * @param time unit: second
     */
    public void setPerformanceDeviceSamplingTime(int time) {
        // Seconds become milliseconds, so 10 becomes 10000. The new interval takes effect at the
        // next reschedule, not on the message already pending.
        mDeviceSamplingTime = time * 1000;
    }

    /**
     * 设置性能监控网络采样配置
     *
     * @param url  address whose host is pinged
     * @param time unit: second
     */
    public void setPerformanceNetworkSamplingInfo(String url, int time) {
        mNetworkSampleUrl = url;
        // The URL is read on every network tick, and 30 seconds becomes 30000 ms.
        mNetworkSamplingTime = time * 1000;
    }


}
