/*
 * Holds the SDK-wide tracking configuration as a single shared instance. Each init overload first
 * gives ThreadManager its thread source, by default a new single-thread executor and otherwise a
 * caller's Executor or RxJava Scheduler. It then runs initConfig, which chooses the server URL,
 * builds the shared Gson, sets the common device arguments, records the launch and starts network
 * watching and DBStore. Only after all of that does it raise sIsInit, the flag every ZMTrackAgent
 * entry point checks before doing anything. The user, role and namespace setters write into the
 * shared ZMTrackerConst.commonArgs map, and most track* getters read values back from it.
 */
package com.cyvozo.track.event;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;
import com.cyvozo.track.event.utils.SystemUtil;

import io.reactivex.Scheduler;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class ZMTrackerConfig {

    /**
     * Package-visible so ZMTrackAgent can read it; it stays false if initConfig returns early or
     * throws before its last step.
     */
    static boolean sIsInit = false;
    private boolean mIsMainProcess = false;
    private Context context;
    private String mAppId;
    private String mChannelId;
    private String envUrl;
    private int mServerType;
    private Handler mMainHandler;
    private Gson gson;
    private OkHttpClient client;


    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void init(Application context, String appId, String channelId, int testFlag) {
        init(context, appId, channelId, testFlag, Executors.newSingleThreadExecutor());
    }

    public void init(Application context, String appId, String channelId, int testFlag, Executor executor) {
        // The thread source is set before initConfig, so ThreadManager is initialised even when
        // initConfig then stops for a null context or a child process.
        ThreadManager.getInstance().initThread(executor);
        initConfig(context, appId, channelId, testFlag);
    }


    public void init(Application context, String appId, String channelId, int testFlag, Scheduler scheduler) {
        ThreadManager.getInstance().initThread(scheduler);
        initConfig(context, appId, channelId, testFlag);
    }

    private void initConfig(Application context, String appId, String channelId, int testFlag) {
        if (context == null) {
            Log.e("zmtrack", "context 没有完成配置");
            return;
        }

        mIsMainProcess = SystemUtil.isMainProcess(context);
        // In any non-main process init stops here, sIsInit stays false, and every ZMTrackAgent
        // call there becomes a no-op.
        if (!mIsMainProcess) {
            ZLog.e("zmtrack", "child process is not support.");
            return;
        }

        this.context = context.getApplicationContext();
        this.mAppId = appId;
        this.mChannelId = channelId;

        configServerUrl(testFlag);

        mMainHandler = new Handler(context.getMainLooper());

        gson = new GsonBuilder().disableHtmlEscaping()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getName().equals("id");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();

        ZMTrackerConst.getInstance().configDeviceCommonArgs(context, appId, channelId);

        new InternalTrack().trackLaunch();

        NetworkHelper.regNetworkConnectionChangeObservable(this.context);
        DBStore.getInstance().init();
        // Set last, so events are accepted only after DBStore and the common arguments are ready.
        sIsInit = true;
        ZLog.i("zmtrack", "ZMTrack init ok");
    }

    @SuppressWarnings("unused")
    private boolean checkCurProcessIsMainProcess(Application context) {
        // On Android the main process's name equals the package name, so a match means this is the
        // main process.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    private String getCurrentProcessName(Application context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        String processName = "";
        int pId = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> info = activityManager.getRunningAppProcesses();
        // If no entry matches this pid, the result stays the empty string; if several match, the
        // last one wins.
        for (ActivityManager.RunningAppProcessInfo processInfo : info) {
            if (processInfo.pid == pId) {
                processName = processInfo.processName;
            }
        }

        return processName;
    }


    public static ZMTrackerConfig getInstance() {
        return ZMInstance.instance;
    }

    /**
     * @param buffSize 储存大小
     * @return ZMTrackerConfig
     */
    public ZMTrackerConfig setUploadBuffSize(int buffSize) {
        DBStore.getInstance().setUploadBuffSize(buffSize);
        return this;
    }

    /**
     * 设置默认上传时间间隔
     *
     * @param time 时间间隔
     * @return ZMTrackerConfig
     */
    @SuppressWarnings("unused")
    public ZMTrackerConfig setUploadNormalTimeInterval(int time) {
        DBStore.getInstance().setUploadNormalTimeInterval(time);
        return this;
    }

    /**
     * 设置立即上传的延时时间间隔
     *
     * @param time 时间间隔
     * @return ZMTrackerConfig
     */
    @SuppressWarnings("unused")
    public ZMTrackerConfig setUploadQuickTimeInterval(int time) {
        DBStore.getInstance().setUploadQuickTimeInterval(time);
        return this;
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     * @return ZMTrackerConfig
     */
    public ZMTrackerConfig setUserId(@NonNull String userId) {
        // Replaces any earlier user_id in the shared map, so it affects every event built from
        // commonArgs afterwards.
        ZMTrackerConst.commonArgs.put("user_id", userId);
        return this;
    }

    /**
     * 设备持有者身份
     *
     * @param role 上课者身份
     * @return ZMTrackerConfig
     */
    public ZMTrackerConfig setRole(@NonNull String role) {
        ZMTrackerConst.commonArgs.put("role", role);
        return this;
    }

    /**
     * 设置客户端上传命名空间
     *
     * @param namespace 命名空间
     * @return ZMTrackerConfig
     */
    @SuppressWarnings("unused")
    public ZMTrackerConfig setNamespace(@NonNull String namespace) {
        ZMTrackerConst.commonArgs.put("name_space", namespace);
        return this;
    }

    public ZMTrackerConfig serverType(int serverType) {
        // The URL is updated first, so the Retrofit manager is only asked to switch after the new
        // value is in place.
        configServerUrl(serverType);
        TrackerRetrofitManager.getInstance().chgServerUrl();
        return this;
    }

    public ZMTrackerConfig okHttpClient(OkHttpClient client) {
        // Until this is called, getOkHttpClient returns null.
        this.client = client;
        return this;
    }

    public ZMTrackerConfig setDebugLog(boolean isDebug) {
        ZLog.setDebug(isDebug);
        return this;
    }

    @Deprecated
    @SuppressWarnings("unused")
    public static void setImmediateTime(int time) {
    }

    /**
     * 设置当前接口请求的环境
     *
     * @param testFlag 环境标识 0 FAT 1 UAT 2 PRD，其他值按 FAT 处理
     */

    public void configServerUrl(int testFlag) {

        // The raw flag is stored even when it is unknown. For example, 5 selects the FAT URL, but
        // trackServerType returns 5 and toastErrorMessageFAT stays silent because 5 != SERVER_FAT.
        mServerType = testFlag;
        if (testFlag == ZMTrackAgent.SERVER_FAT) {
            envUrl = "https://i-test.tracker.example/tracker/";
        } else if (testFlag == ZMTrackAgent.SERVER_UAT) {
            envUrl = "https://i.uat.tracker.example/tracker/";
        } else if (testFlag == ZMTrackAgent.SERVER_PRD) {
            envUrl = "https://i.tracker.example/tracker/";
        } else {
            envUrl = "https://i-test.tracker.example/tracker/";
        }
    }

    @SuppressWarnings("unused")
    public String serverUrl() {
        return envUrl;
    }


    public void userLogout() {
        // Logout blanks both keys instead of removing them, so later events still send user_id and
        // role, but empty.
        ZMTrackerConst.commonArgs.put("user_id", "");
        ZMTrackerConst.commonArgs.put("role", "");
    }

    public Gson getGson() {
        return gson;
    }

    @SuppressWarnings("unused")
    public String objToString(Object object) {
        return gson.toJson(object);
    }

    @SuppressWarnings("unused")
    public String trackSessionId() {
        return TrackAction.getSessionId();
    }

    public String trackDeviceId() {
        return ZMTrackerConst.commonArgs.get("$device_id");
    }

    public int trackNewDevice() {

        // A null or empty value returns 0, "1" parses to 1, and a non-numeric value such as "abc"
        // throws inside the try and also yields 0.
        try {
            String value = ZMTrackerConst.commonArgs.get("$new_device");
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Throwable e) {
            return 0;
        }

        return 0;
    }

    public String trackDeviceModel() {
        return ZMTrackerConst.commonArgs.get("$device_model");
    }

    public String trackDeviceManufacturer() {
        return ZMTrackerConst.commonArgs.get("$device_manufacturer");
    }

    public String trackOSVersion() {
        return ZMTrackerConst.commonArgs.get("$os_version");
    }

    public String trackAppId() {
        return mAppId;
    }

    public String trackUserId() {
        return ZMTrackerConst.commonArgs.get("user_id");
    }

    @SuppressWarnings("unused")
    public String trackChannelId() {
        return mChannelId;
    }

    public int trackServerType() {
        return mServerType;
    }

    public int trackCounter() {
        return TrackAction.getCounter();
    }


    public String trackPageID() {
        return TrackAction.currentPageId();
    }

    @SuppressWarnings("unused")
    public String trackPageUUID() {
        return TrackAction.currentPageUUID();
    }


    public String trackAppVersion() {
        return ZMTrackerConst.commonArgs.get("app_version");
    }

    public boolean isTrackerSdkInited() {
        return sIsInit;
    }


    public boolean isMainProcess() {
        return mIsMainProcess;
    }

    public Handler getMainHandler() {
        // Creates the handler lazily if initConfig never did; this relies on context having been
        // set by a completed initConfig.
        if (null == mMainHandler) {
            mMainHandler = new Handler(context.getMainLooper());
        }
        return mMainHandler;
    }

    @SuppressWarnings("unused")
    public void toastErrorMessageFAT(String message) {
        // Shows a toast only in the FAT environment after init has created the handler; it is
        // posted because a Toast has to be shown from a thread with a Looper.
        if (mMainHandler == null || mServerType != ZMTrackAgent.SERVER_FAT) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Holder-class idiom: the JVM creates the instance on the first getInstance call, and class
     * initialisation makes that creation thread-safe without locking.
     */
    private static class ZMInstance {
        @SuppressLint("StaticFieldLeak")
        private static final ZMTrackerConfig instance = new ZMTrackerConfig();
    }
}
