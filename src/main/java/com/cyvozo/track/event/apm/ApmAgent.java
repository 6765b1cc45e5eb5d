/*
 * Runs app-performance monitoring through a lazily created singleton reached only via static
 * methods. On the main process, startApmJob fetches a remote config on a background thread. If
 * apmEnable is not 0, it creates the repository and PerformanceManager, hooks OkHttp event
 * listeners by reflection, reports device info and starts device and network sampling.
 * trackApmEvent stamps each record with the current scene and AB values, serializes it and hands
 * it to the repository. Foreground and background callbacks start or stop sampling and sync or
 * flush the cache, and the metric getters return zero until setup has finished.
 */
package com.cyvozo.track.event.apm;

import android.text.TextUtils;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.bean.ApmCommonInfo;
import com.cyvozo.track.event.apm.bean.ApmConfigBean;
import com.cyvozo.track.event.apm.device.DeviceInfo;
import com.cyvozo.track.event.apm.network.ZmOkHttpEventListener;
import com.cyvozo.track.event.apm.network.ZmOkHttpWebSocketEventListener;
import com.cyvozo.track.event.apm.performance.PerformanceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class ApmAgent {
    private static final String TAG = "ApmAgent";

    /**
     * Volatile, so the double-checked creation in startApmJob publishes a fully built instance to
     * other threads.
     */
    private static volatile ApmAgent sApmAgent;
    /**
     * Both stay null until openApmJob finds monitoring enabled; every private helper checks for
     * null, so calls before then do nothing.
     */
    private ApmRepository mApmRepository;
    private PerformanceManager mPerformanceManager;

    /* 场景 */
    private static int sScene;
    /* AB Code */
    private static String sAbCode;
    /* AB Param */
    private static String sAbParam;
    /**
     * Holds the last config received, and is kept when a later fetch returns null so a failed
     * refresh does not stop setup.
     */
    private ApmConfigBean mConfigBean=null;
    /**
     * Set by okHttpClientWrapper; both trackWebSocket methods drop their input while it is null.
     */
    private ZmOkHttpWebSocketEventListener mZmOkHttpWebSocketEventListener;

    private ApmAgent() {
    }

    /**
     * Creates new instances on every call, so each enabled openApmJob run replaces the repository
     * and the manager.
     */
    private void initApm() {
        mApmRepository = new ApmRepository();
        mPerformanceManager = new PerformanceManager();
    }

    public static void trackWebSocketEventName(String eventName) {
        if (sApmAgent != null && sApmAgent.mZmOkHttpWebSocketEventListener != null) {
            sApmAgent.mZmOkHttpWebSocketEventListener.trackApmSocketEventName(eventName);
        }
    }

    public static void trackWebSocketEventError(int errorCode, String msg) {
        if (sApmAgent != null && sApmAgent.mZmOkHttpWebSocketEventListener != null) {
            sApmAgent.mZmOkHttpWebSocketEventListener.trackWebSocketEventError(errorCode,msg);
        }
    }

    /**
     * 进入应用性能监控场景
     * @param scene  应用性能监控场景
     */
    public static void enterApmScene(int scene) {
        sScene = scene;
    }

    /**
     * 退出应用性能监控场景
     */
    public static void exitApmScene() {
        // Scene 0 means none; trackApmEvent copies sScene onto each record, so events after this
        // call carry 0.
        sScene = 0;
    }

    /**
     * 设置应用性能监控 AB Code
     *
     * @param abCode AB Code
     */
    public static void setAbCode(String abCode) {
        sAbCode = abCode;
    }

    /**
     * 设置应用性能监控 AB Param
     *
     * @param abParam AB Param
     */
    public static void setAbParam(String abParam) {
        sAbParam = abParam;
    }

    /**
     * 判断当前网络是否需要被监控耗时
     *
     * @param url 请求的url
     * @return true 需要被监控，false 不被监控
     */
    public static boolean needTrackedNetwork(String url) {
        // Excludes the tracker's own upload URLs. With serverUrl() "S/", any URL containing
        // "S/record" or "S/recordBatch" returns false, and so does a null or empty URL.
        String EVENT_URL = ZMTrackerConfig.getInstance().serverUrl() + "record";
        String BATCH_EVENT_URL = ZMTrackerConfig.getInstance().serverUrl() + "recordBatch";
        return !TextUtils.isEmpty(url) &&
                !url.contains(EVENT_URL) &&
                !url.contains(BATCH_EVENT_URL);
    }

    public static float getAppCpuUsage() {
        if (sApmAgent != null) {
            return sApmAgent.getPerformanceAppCpuUsage();
        }
        // Zero until startApmJob has created the agent and openApmJob has created the manager.
        return 0f;
    }

    public static float getTotalCpuUsage() {
        if (sApmAgent != null) {
            return sApmAgent.getPerformanceTotalCpuUsage();
        }
        return 0f;
    }

    public static int getFPS() {
        if (sApmAgent != null) {
            return sApmAgent.getPerformanceFPS();
        }
        return 0;
    }

    public static float getAppMemRate() {
        if (sApmAgent != null) {
            return sApmAgent.getPerformanceAppMemRate();
        }
        return 0f;
    }

    public static float getAppMaxMem() {
        if (sApmAgent != null) {
            return sApmAgent.getPerformanceAppMaxMem();
        }
        return 0f;
    }

    /**
     * 应用进入前台
     */
    public static void apmOnForeground() {
        // A no-op before startApmJob; the helpers also skip their work when the config never
        // enabled monitoring.
        if (sApmAgent != null) {
            // 启动性能监控
            sApmAgent.autoStartMonitorPerformance();
            // 同步APM上报次数
            sApmAgent.forceSyncApmCount();
        }
    }

    /**
     * 应用进入后台
     */
    public static void apmOnBackground() {
        if (sApmAgent != null) {
            // 关闭性能监控
            sApmAgent.autoStopMonitorPerformance();
            // 刷写当前缓存的APM事件
            sApmAgent.forceFlushApmCache();
        }
    }

    /**
     * 开启应用性能监控，仅主进程有效
     */
    public static void startApmJob() {
        // Child processes return before the singleton exists, so all static calls there stay
        // no-ops.
        if (!ZMTrackerConfig.getInstance().isMainProcess()) {
            ZLog.d(TAG, "startApmJob: child process is not support.");
            return;
        }
        if (sApmAgent == null) {
            synchronized (ApmAgent.class) {
                if (sApmAgent == null) {
                    sApmAgent = new ApmAgent();
                }
            }
        }
        // Runs on every call, so each startApmJob triggers a new config fetch and, when enabled, a
        // new setup.
        sApmAgent.openApmJob();
    }

    private void openApmJob() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();
                    // The fetch runs on ThreadManager's executor, not on the caller's thread. The
                    // file name is built from the app ID; for example, app ID "42" requests
                    // "apm-config-42-android.json".
                    ApmConfigBean configBean = ApolloManager.requestApolloConfig(ApmConfigBean.class,okHttpClient,ZMTrackerConfig.getInstance().trackServerType(),"apm-config-" + ZMTrackerConfig.getInstance().trackAppId() + "-android.json","1.0",ZMTrackerConfig.getInstance().trackDeviceId());
                    ZLog.d(TAG, "openApmJob: " + configBean);
                    if (configBean!=null) {
                        mConfigBean=configBean;
                    }
                    else {
                        if (mConfigBean==null) {
                            ZLog.d(TAG, "openApmJob: Apollo configBean is null.");
                            return;
                        }

                    }
                    // A config with apmEnable 0 stops here, before any component is created.
                    if (mConfigBean.getApmEnable() == 0) {
                        ZLog.d(TAG, "openApmJob: Apm is disabled.");
                        return;
                    }
                    // initApm must come first, because the device event and the sampling calls
                    // below are ignored while the repository and manager are null.
                    ZLog.d(TAG, "openApmJob: init.");
                    // 启动APM
                    initApm();
                    // 包装OKHttpClient
                    okHttpClientWrapper(okHttpClient);
                    // 追踪设备信息
                    trackApmDeviceEvent();
                    // 开启设备性能监控
                    sApmAgent.monitorDevicePerformance(mConfigBean.getSampleRate());
                    // 开启网络性能监控
                    sApmAgent.monitorNetworkPerformance(mConfigBean.getPingUrl(), mConfigBean.getPingSampleRate());
                } catch (Throwable throwable) {
                    // Any failure, including a reflection error, is printed and abandons the
                    // remaining steps, with no retry.
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null before startApmJob, or until a config has been received.
     */
    public static ApmConfigBean getApmConfig(){
        if (sApmAgent!=null) {
            return sApmAgent.mConfigBean;
        }
        return null;
    }
    /**
     * 包装okhttpclient
     *
     * @param okHttpClient okhttpclient
     */
    private void okHttpClientWrapper(OkHttpClient okHttpClient) {
        ZLog.d(TAG, "okHttpClientWrapper: start");
        if (okHttpClient != null) {
            try {
                // The instanceof check stops repeated calls from wrapping an already wrapped
                // factory. The private eventListenerFactory field is set by reflection because
                // OkHttpClient has no setter for it.
                if (!(okHttpClient.eventListenerFactory() instanceof ZmOkHttpEventListener.FactoryWrapper)) {
                    // 利用反射获取 okHttpClient 的 factory 字段
                    Field eventListenerFactory = OkHttpClient.class.getDeclaredField("eventListenerFactory");
                    eventListenerFactory.setAccessible(true);
                    // 替换 factory 为自定义的wrapper
                    eventListenerFactory.set(okHttpClient,
                            new ZmOkHttpEventListener.FactoryWrapper(okHttpClient.eventListenerFactory()));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                // Replaces the static EventListener.NONE instance by clearing its FINAL bit
                // through Field's accessFlags member, storing the new listener, then restoring
                // FINAL. Where Field has no accessFlags this throws, is caught, and the websocket
                // listener stays unset.
                Field noneField = EventListener.class.getDeclaredField("NONE");
                noneField.setAccessible(true);
                Field modifiers = Field.class.getDeclaredField("accessFlags");
                modifiers.setAccessible(true);
                modifiers.setInt(noneField, noneField.getModifiers() & ~Modifier.FINAL);
                //自定义EventListener
                ZmOkHttpWebSocketEventListener listener = new ZmOkHttpWebSocketEventListener();
                noneField.set(null, listener);
                modifiers.setInt(noneField, noneField.getModifiers() | Modifier.FINAL);
                setZmOkHttpWebSocketEventListener(listener);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        ZLog.d(TAG, "okHttpClientWrapper: end.");
    }
    private void setZmOkHttpWebSocketEventListener(ZmOkHttpWebSocketEventListener listener) {
        mZmOkHttpWebSocketEventListener = listener;
    }
    /**
     * 追踪物理设备事件
     */
    private static void trackApmDeviceEvent() {
        ZLog.d(TAG, "trackDeviceEvent: ");
        // DeviceInfo builds the event, which then takes the same path as any other record.
        trackApmEvent(DeviceInfo.getDeviceInfoEvent());
    }

    /**
     * 追踪 Apm 事件
     *
     * @param apmCommonInfo 通用APM数据结构
     * @param <T>           继承自通用APM数据结构的子类
     */
    public static <T extends ApmCommonInfo> void trackApmEvent(T apmCommonInfo) {
        try {
            ZLog.d(TAG, "trackApmEvent: " + apmCommonInfo);
            // Records that arrive before startApmJob are dropped, not queued.
            if (sApmAgent == null) {
                ZLog.d(TAG, "trackApmEvent: sApmManager is null");
                return;
            }
            // 设置场景参数
            apmCommonInfo.setScene(sScene);
            // AB values are written only when set, so a record keeps any AB fields it already
            // carried.
            if (sAbCode != null) {
                // 设置 AB Code 参数
                apmCommonInfo.setAbCode(sAbCode);
            }
            if (sAbParam != null) {
                // 设置 AB Param 参数
                apmCommonInfo.setAbParam(sAbParam);
            }

            String jsonData = null;
            try {
                // Serialization errors are swallowed and leave jsonData null, which drops the
                // record below.
                jsonData = ZMTrackerConfig.getInstance().objToString(apmCommonInfo);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(jsonData)) {
                // The repository receives the JSON along with the timestamp, counter and track
                // type copied from the record.
                ApmEvent apmEvent = combineApmEvent(jsonData, apmCommonInfo.getTimeStamp(), apmCommonInfo.getCounter(), apmCommonInfo.getTrackType());
                sApmAgent.cacheApmEvent(apmEvent);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 包装ApmEvent
     *
     * @param jsonData  jsonData
     * @param timeStamp 时间戳
     * @param counter   事件计数器，用来标识性能事件
     * @param trackType 事件类型，用来区分哪里的事件
     * @return ApmEvent
     */
    private static ApmEvent combineApmEvent(String jsonData, long timeStamp, int counter, int trackType) {
        ZLog.d(TAG, "combineApmEvent: jsonData: " + jsonData);
        ApmEvent apmEvent = new ApmEvent();
        apmEvent.setJsonData(jsonData);
        apmEvent.setTimeStamp(timeStamp);
        apmEvent.setCounter(counter);
        apmEvent.setTrackType(trackType);
        return apmEvent;
    }

    /***
     * 向APM仓储&计时器下达强制同步次数指令
     */
    private void forceSyncApmCount() {
        if (mApmRepository != null) {
            mApmRepository.forceSyncApmEventCountJob();
        }
    }

    /**
     * 向APM仓储下达强制刷写缓存指令
     */
    private void forceFlushApmCache() {
        if (mApmRepository != null) {
            mApmRepository.forceFlushApmEventsCache();
        }
    }

    /**
     * 向APM仓储发送APM事件
     *
     * @param apmEvent APM事件
     */
    private void cacheApmEvent(ApmEvent apmEvent) {
        ZLog.d(TAG, "cacheApmEvent: apmEvent = " + apmEvent);
        if (mApmRepository != null) {
            mApmRepository.cacheApmEvent(apmEvent);
        }
    }

    /**
     * 自动启动性能监控
     */
    private void autoStartMonitorPerformance() {
        if (mPerformanceManager != null) {
            mPerformanceManager.autoStartMonitor();
        }
    }

    /**
     * 自动停止性能监控
     */
    private void autoStopMonitorPerformance() {
        if (mPerformanceManager != null) {
            mPerformanceManager.autoStopMonitor();
        }
    }

    /**
     * 监控设备性能
     */
    private void monitorDevicePerformance(int samplingTime) {
        // samplingTime comes from the config's sampleRate value.
        if (mPerformanceManager != null) {
            mPerformanceManager.monitorDevice(true);
            mPerformanceManager.setPerformanceDeviceSamplingTime(samplingTime /*Apollo Config*/);
        }
    }

    /**
     * 监控网络性能
     *
     * @param url 待监控的URL
     */
    private void monitorNetworkPerformance(String url, int samplingTime) {
        if (mPerformanceManager != null) {
            mPerformanceManager.monitorNetwork(true);
            mPerformanceManager.setPerformanceNetworkSamplingInfo(url /*Apollo Config*/, samplingTime /*Apollo Config*/);
        }
    }

    /**
     * 获取应用CPU占用率
     */
    private float getPerformanceAppCpuUsage() {
        if (mPerformanceManager != null) {
            return mPerformanceManager.getAppCpuUsage();
        }
        return 0f;
    }

    /**
     * 获取设备CPU总占用率
     */
    private float getPerformanceTotalCpuUsage() {
        if (mPerformanceManager != null) {
            return mPerformanceManager.getTotalCpuUsage();
        }
        return 0f;
    }

    /**
     * 获取设备FPS
     */
    private int getPerformanceFPS() {
        if (mPerformanceManager != null) {
            return mPerformanceManager.getFPS();
        }
        return 0;
    }

    /**
     * 获取设备当前应用内存占用率
     */
    private float getPerformanceAppMemRate() {
        if (mPerformanceManager != null) {
            return mPerformanceManager.getAppMemRate();
        }
        return 0f;
    }

    /**
     * 获取设备最大应用内存
     */
    private float getPerformanceAppMaxMem() {
        if (mPerformanceManager != null) {
            return mPerformanceManager.getAppMaxMem();
        }
        return 0f;
    }

    /**
     * Always true, so websocket traffic is not filtered by URL the way needTrackedNetwork filters
     * HTTP.
     */
    public static boolean needTrackedWebSocket() {
        return true;
    }
}
