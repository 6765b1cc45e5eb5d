/*
 * The start sequence runs in an order the later steps rely on. Database and user come first, then
 * the network environment and custom host, then the HTTP client, downloads, router, courseware
 * player, portrait classroom, lifecycle tracking, trackers and media engine, and last the SDKs
 * that need the privacy agreement. ConstantsNetInterface.init fixes the environment, and each init
 * method reads it back through HOST_NOW and maps it onto its own server constants. Every OkHttp
 * client built here gets CustomHostInterceptor, so one start setting redirects all of them.
 */
package com.zenvevio.course.am.application;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.cyvozo.inf.an.signal.SignalConfig;
import com.cyvozo.lib.basic.BaseApplication;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.portrait.classroom.PortraitInit;
import com.cyvozo.portrait.classroom.socket.PortraitConstant;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.network.ApmInterceptor;
import com.cyvozo.track.event.apm.network.ApmNetworkInterceptor;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvevio.course.am.EventBusIndex;
import com.zenvevio.course.am.base.ZMLRequestCommonParam;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.ConstantsNetInterface;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.help.AppInitHelper;
import com.zenvevio.lib.courseware.zml.ZMLInitParams;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;
import com.zm.http.ZmHttp;
import com.zm.http.okhttp.OkHttpClientManager;

import java.io.InputStream;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

/**
 * There is one instance per process, and getInstance returns it only once onCreate has stored it.
 */
public class ZenveVioCourseAmApplication extends BaseApplication {

    /**
     * Start setting (a Java system property, read at each start in onCreate): a host such as
     * "http://127.0.0.1:8080/" that takes the place of every server host the app's HTTP clients
     * call; see {@link CustomHostInterceptor}. Unset, the hosts of the chosen environment are used.
     */
    public static final String CUSTOM_HOST = "zenvevio.custom_host";

    /**
     * The route tables of ARouter's compiler (com.alibaba.android.arouter.routes): arouter-api's own
     * services and the app's routes and services.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    /**
     * Path of the behaviour tracker's collector on its host (com.cyvozo.tracker2).
     */
    private static final String BEHAVIOR_TRACK_PATH = "behavior/record";

    private static ZenveVioCourseAmApplication instance;

    /**
     * 上课提醒总开关, from the class-ready answer (CheckClassReady).
     */
    public static boolean isMasterSwitch;

    /**
     * Returns null if called before onCreate has run.
     */
    public static ZenveVioCourseAmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code reached from the later init steps can already call getInstance.
        instance = this;
        Utils.init(this);
        // the generated subscriber index, before anything uses EventBus.getDefault()
        EventBusHelper.registerEventBusIndex(new EventBusIndex());
        DaoManager.init(this);
        // The user helper needs the database that DaoManager has just opened. The tracker set up
        // later reads the stored user through it.
        UserInfoDaoHelper.init();
        // 环境: the one chosen in the user centre ("environment"), release by default; it must be set
        // before AppConstants is first used, as its prefix-based constants are fixed then.
        ConstantsNetInterface.init(PreferencesUtils.getInt(AppConstants.ENVIRONMENT, ConstantsNetInterface.HOST_RELEASE));
        // An unset property gives null, which leaves every request on its own host.
        CustomHostInterceptor.setHost(System.getProperty(CUSTOM_HOST));
        // 图片 (Glide, e.g. a playback's slides): with a custom host, over OkHttp with the setting too
        if (CustomHostInterceptor.getHost() != null) {
            // Only with a custom host is Glide's URL loader swapped for one over OkHttp. Otherwise
            // Glide keeps its own network stack.
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                    new OkHttpClient.Builder().addInterceptor(CustomHostInterceptor.getInstance()).build()));
        }
        initHttp();
        // 文件下载 (update package, welcome picture, lesson files): FileDownloader and its download service, over
        // OkHttp with the custom-host setting (DownloadConnection)
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new DownloadConnection.Creator(
                new OkHttpClient.Builder().addInterceptor(CustomHostInterceptor.getInstance()).build())).commit();
        initRouter();
        initZml();
        initPortrait();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        initTracker();
        initMedia();
        // 已同意隐私条款: the SDKs start now; otherwise after the agreement on the welcome screen.
        if (PreferencesUtils.getBoolean(AppConstants.IS_AGREE_PRIVACY, false)) {
            AppInitHelper.initAppForMainProcess();
        }
    }

    /**
     * The common headers of every API call, read from HeaderParams per request so that a login or
     * logout applies at once.
     */
    private void initHttp() {
        ZmHttp zmHttp = ZmHttp.getInstance();
        // An empty session id sends an empty Cookie value rather than a bare "sessionid=".
        zmHttp.addHeader("Cookie", () -> TextUtils.isEmpty(HeaderParams.mSessionId) ? "" : "sessionid=" + HeaderParams.mSessionId);
        zmHttp.addHeader("accessToken", () -> HeaderParams.mAccessToken);
        zmHttp.addHeader("Api-Version", () -> HeaderParams.mApiVersion);
        zmHttp.addHeader("platform", () -> HeaderParams.mPlatform);
        zmHttp.addHeader("deviceToken", () -> HeaderParams.mDeviceToken);
        zmHttp.addHeader("env", () -> HeaderParams.mEnv);
        // The app version cannot change while the app runs, so it is passed as a fixed value
        // rather than a supplier.
        zmHttp.addHeader("version", PackageUtils.getAppVersionName(this));
        // A fresh timestamp for every request.
        zmHttp.addHeader("timestamp", () -> String.valueOf(System.currentTimeMillis()));
        // Order matters: application interceptors run in the order they were added, so the
        // monitoring interceptor sees the URL before the custom-host rewrite, while the network
        // interceptor, which runs after all of them, sees the rewritten one.
        zmHttp.addInterceptor(new ApmInterceptor());
        zmHttp.addNetworkInterceptor(new ApmNetworkInterceptor());
        zmHttp.addInterceptor(CustomHostInterceptor.getInstance());
        // init comes last in the chain, after the interceptors, timeouts and cache have been set.
        zmHttp.setOkHttpTimeOut(15, 30, 30).openCache().init(this);
    }

    /**
     * 路由: ARouter finds its tables by scanning the app's dex files, which a JVM host has none of; the
     * tables go in first through LogisticsCenter.register, the entry that the arouter-register build
     * plugin calls, so that the scan only adds what it finds again.
     */
    private void initRouter() {
        try {
            // register is not public, so it is looked up by reflection and made accessible before
            // it is invoked.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // A failure is only logged. ARouter.init still runs and relies on its own scan.
            Log.e("ARouter::", "route tables not registered", e);
        }
        ARouter.init(this);
    }

    /**
     * 课件: the ZML player of the same environment; the welcome, login and auto-login steps pass the
     * user to it (ZMLLoadHandle.updateUserInfo*).
     */
    private void initZml() {
        int serverType;
        // HOST_NOW is the environment that ConstantsNetInterface.init set in onCreate. Release
        // maps to 3, UAT to 2, and every other environment to 1.
        switch (ConstantsNetInterface.HOST_NOW) {
            case ConstantsNetInterface.HOST_RELEASE:
                serverType = 3;
                break;
            case ConstantsNetInterface.HOST_UAT:
                serverType = 2;
                break;
            default:
                serverType = 1;
                break;
        }
        // The backup host and port 8080 are the same for every environment; only serverType
        // follows it.
        ZMLLoadHandle.getInstance().init(new ZMLInitParams().context(this).appId(AppConstants.APP_ID)
                .serverType(serverType).backupHost(AppConstants.ZML_THREE_RELEASE).port(8080));
    }

    /**
     * 竖屏课堂: its REST calls (gift resources, tickets, ...) go to the app's API prefix with the app's
     * common params; its signal server is that of the same environment.
     */
    private void initPortrait() {
        int serverType;
        switch (ConstantsNetInterface.HOST_NOW) {
            case ConstantsNetInterface.HOST_RELEASE:
                serverType = SignalConfig.SERVER_PRD;
                break;
            case ConstantsNetInterface.HOST_UAT:
                serverType = SignalConfig.SERVER_UAT;
                break;
            default:
                serverType = SignalConfig.SERVER_FAT;
                break;
        }
        // This client gets the custom-host rewrite but not ZmHttp's headers or monitoring
        // interceptors. The portrait classroom's common params come from ZMLRequestCommonParam
        // instead.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(CustomHostInterceptor.getInstance()).build();
        // The API prefix is read now, after the environment has been fixed, so it matches the
        // chosen environment.
        PortraitInit.init(this, serverType, client, String.valueOf(PortraitConstant.APP_ID),
                DeviceUtils.getDeviceID(this), ConstantsNetInterfaceMobile.getNetInterfacePrefix());
        PortraitInit.initRequestCommonParams(new ZMLRequestCommonParam());
    }

    /**
     * 课堂音视频: the media engine of the same environment; a lesson's channel (agora, tencent2, zego, zmrtc) picks its
     * processor when the classroom joins.
     */
    private void initMedia() {
        String env;
        switch (ConstantsNetInterface.HOST_NOW) {
            case ConstantsNetInterface.HOST_RELEASE:
                env = "prd";
                break;
            case ConstantsNetInterface.HOST_UAT:
                env = "uat";
                break;
            default:
                env = "fat";
                break;
        }
        // The engine gets the same prd / uat / fat choice as the other SDKs, and only the two
        // engine names listed are enabled.
        ZMMediaEngine.getInstance().setServerEnv(env).setSupportEngine(new String[]{"agora", "zmrtc"})
                .setAppInfo(AppConstants.APP_ID, null).init(this);
    }

    /**
     * 埋点: the tracker reports to the server of the same environment as the API.
     */
    private void initTracker() {
        // the app's own client: the performance monitor records the app's requests through it
        OkHttpClient client = OkHttpClientManager.getInstance().getOkHttpClient();
        // Release and UAT keep their own server; every other environment reports to FAT.
        int serverType;
        switch (ConstantsNetInterface.HOST_NOW) {
            case ConstantsNetInterface.HOST_RELEASE:
                serverType = ZMTrackAgent.SERVER_PRD;
                break;
            case ConstantsNetInterface.HOST_UAT:
                serverType = ZMTrackAgent.SERVER_UAT;
                break;
            default:
                serverType = ZMTrackAgent.SERVER_FAT;
                break;
        }
        // The channel and APP_ID given here identify the app to the tracker's server.
        ZMTrackerConfig.getInstance().okHttpClient(client)
                .init(this, AppConstants.APP_ID, ChannelHelper.getChannel(), serverType);
        // the signed-in student of an earlier start (logging out clears it: ZMTrackerConfig.userLogout)
        if (UserInfoDaoHelper.get() != null) {
            ZMTrackerConfig.getInstance().setUserId(UserInfoDaoHelper.getUserId()).setRole(ZMTrackAgent.ROLE_USER_STUDENT);
        }
        // 性能监控: its config comes from the tracker's server, then it watches the tracker's client
        ApmAgent.startApmJob();
        // 旧版行为埋点 (lib.common AgentConstant.onEvent): the same environment
        String behaviorServer = serverType == ZMTrackAgent.SERVER_PRD ? ZMTrackerConst.SERVER_TYPE_PRD
                : serverType == ZMTrackAgent.SERVER_UAT ? ZMTrackerConst.SERVER_TYPE_UAT : ZMTrackerConst.SERVER_TYPE_FAT;
        // behaviorServer follows the same environment choice, e.g. SERVER_UAT becomes
        // SERVER_TYPE_UAT, and anything other than PRD or UAT becomes FAT. Both trackers get the
        // same APP_ID, version and channel.
        ZMTracker.getInstance().serverType(behaviorServer)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, AppConstants.APP_ID, PackageUtils.getAppVersionName(this), ChannelHelper.getChannel())
                .serverPath(BEHAVIOR_TRACK_PATH)
                .init(this);
    }
}
