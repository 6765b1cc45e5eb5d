/*
 * Singleton that loads a courseware player page into a bridge web view and recovers when loading
 * stalls or fails. init stores the app parameters and a preferences file. initZmlWeb then binds a
 * web view and listener, resets per-session state and wires the web client and player callbacks.
 * loadZmlCourseWare or loadPortraitZml performs the first page load, and later calls swap only the
 * data URL. For class usage a local server is tried first, with a 6 s fallback to online loading
 * and a 40 s stall timeout, both posted on one Handler, while main-domain load errors step through
 * up to three online hosts; a persisted local-failure time makes later class loads skip the local
 * server for five minutes.
 */
package com.zenvevio.lib.courseware.zml;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.courseware.CourseWareConstants;
import com.zenvevio.lib.courseware.GGBManager;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlUtils;
import com.zenvevio.lib.zml.impl.FinishedCallBack;
import com.dorlario.zml.helper.ZmlApi;
import com.dorlario.zml.helper.ZmlApiHelper;
import com.dorlario.zml.helper.ZmlConfig;
import com.dorlario.zml.localserver.core.ZmlLocalCallBack;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * zml辅助加载帮助类，封装业务层的卡顿重新加载
 */
public class ZMLLoadHandle {
    private static final String TAG = "ZmlLoadHandle";
    private static volatile ZMLLoadHandle instance;

    /**
     * Double-checked locking; the volatile field makes the instance created inside the lock
     * visible to threads that skip the lock.
     */
    public static ZMLLoadHandle getInstance() {
        if (instance == null) {
            synchronized (ZMLLoadHandle.class) {
                if (instance == null) {
                    instance = new ZMLLoadHandle();
                }
            }
        }
        return instance;
    }

    private ZMLLoadHandle() {
    }

    private WebView webZml;
    private ZmlUtils zmlUtils;
    /**
     * One of the CourseWareConstants usage values; it selects the load strategy and whether built
     * URLs carry a session id.
     */
    private int usage;
    private MyHandler myHandler;
    /**
     * Last player URL built; it is reported to the listener on failure and overwritten on each
     * load or fallback.
     */
    private String serverUrl;
    private SharedPreferences preferences;
    private final String LOCAL_ZML_FAIL = "local_zml_fail";
    //课件的设置部分
    private PassAllInfo allInfo;

    /**
     * Player payloads rebuilt by handleAllInfoData; they stay null when no allInfo was given.
     */
    private JSONObject userInfo, waterMarkInfo, lessonInfo;
    private JSONArray userArray;
    private JSONObject mFirstTrackInfo, mChangeZmlTrackInfo;//用于埋点
    private Runnable dataToWebRunnable;//数据缓存
    //zml参数
    private String usageParams;
    private ZMLInitParams zmlParams;
    //监听回调者，只需要一个
    private final Object listenerLockObject = new Object();
    private ZMLLoadListener listener;

    //第一次加载最优
    private boolean firstLoadZml = true;
    //是否已使用本地服务器，第一次默认使用在线服务器
    private boolean useLocalSever = false;
    /**
     * Set by the player's dataReady event; once true, the stall timeout no longer reports a
     * failure.
     */
    private boolean dataReady = false;
    /**
     * True while the portrait path is active; it disables host fallback on load errors.
     */
    private boolean portraitZML = false;
    //本地服务超时后已切换为在线加载
    private volatile boolean localRetry = false;
    //加载会话号，每一次门户页都是一个新的会话
    private String sessionId;

    /**
     * Must run first, because the update methods and URL building read zmlParams directly. Throws
     * IllegalArgumentException when the context or appId is missing.
     */
    public void init(ZMLInitParams params) {
        if (params.context == null || params.appId == null) {
            throw new IllegalArgumentException("context or appId must not be null");
        }
        // Private preferences file that holds only the last local-server failure time, under
        // LOCAL_ZML_FAIL.
        preferences = params.context.getSharedPreferences("zml_load", Context.MODE_PRIVATE);
        zmlParams = params;
    }

    /**
     * Writes the credentials into the shared parameters, then re-initialises ZmlApi with a fresh
     * config built from the same context; the two sibling methods differ only in which ZmlApi init
     * variant they call.
     */
    public void updateUserInfo(String token, String userId, String grade) {
        zmlParams.token(token).userId(userId).grade(grade);
        ZmlApi.INSTANCE.init(new ZMLCourseWareConfig(zmlParams.context));
    }


    public void updateUserInfoNotLogged(String token, String userId, String grade) {
        zmlParams.token(token).userId(userId).grade(grade);
        ZmlApi.INSTANCE.initNotLogged(new ZMLCourseWareConfig(zmlParams.context));
    }

    public void updateUserInfoJustLogged(String token, String userId, String grade) {
        zmlParams.token(token).userId(userId).grade(grade);
        ZmlApi.INSTANCE.initJustLogged(new ZMLCourseWareConfig(zmlParams.context));
    }


    ZMLInitParams getZmlParams() {
        return zmlParams;
    }

    /**
     * Convenience overloads pass null for a missing allInfo or chrome client; with a null allInfo
     * no user, watermark or tracking data is built.
     */
    public void initZmlWeb(PassAllInfo allInfo, BridgeWebView webZml, SimpleZmlLoadListener listener,
                           int usage) {
        initZmlWeb(allInfo,webZml,listener,usage,null);
    }

    public void initZmlWeb(BridgeWebView webZml, SimpleZmlLoadListener listener,
                           int usage) {
        initZmlWeb(null, webZml, listener, usage, null);
    }

    public void initZmlWeb(BridgeWebView webZml, SimpleZmlLoadListener listener,
                           int usage, WebChromeClient chromeClient) {
        initZmlWeb(null, webZml, listener, usage, chromeClient);
    }
    /**
     * 初始化zml控制器
     *
     * @param webZml   一个web端
     * @param listener zml事件回调监听
     */
    public void initZmlWeb(PassAllInfo allInfo, BridgeWebView webZml, SimpleZmlLoadListener listener,
                           int usage, WebChromeClient chromeClient) {
        this.allInfo = allInfo;
        this.webZml = webZml;
        this.listener = listener;
        this.usage = usage;
        // Resets every per-session flag, so a second call on the singleton starts again with a
        // first load, online-first server choice and host level 1.
        firstLoadZml = true;
        useLocalSever = false;
        dataReady = false;
        localRetry = false;
        zmlHostLevel = 1;
        // Built before any load so the first-load branch can hand the JSON to the player.
        handleAllInfoData();
        // Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one; all timeouts and debounced sends then run on that thread.
        myHandler = new MyHandler(this);

        // References to listener inside this and the following anonymous classes resolve to the
        // method parameter, which shadows the field, so they keep the instance passed here.
        ResourceLocationWebClient client = new ResourceLocationWebClient(webZml, callBack) {
            @Override
            public InputStream customerIntercept(String url) {
                // Streams a cached file when the last path segment is a cached name and the
                // version segment matches. Example: for .../<marker>/v1/web/app.js the file name
                // is app.js and the segment after the marker is v1; the file is opened only if
                // app.js is in the cache map and v1 equals GGBManager.version, otherwise null is
                // returned.
                String fileName=url.substring(url.lastIndexOf("/")+1);
                if(GGBManager.getGgbcacheNames().containsKey(fileName)) {
                    try {
                        //geogebra之后第一段路径为版本号
                        int start = url.indexOf("/", url.indexOf("geogebra")) + 1;
                        int end = url.indexOf("/", start);
                        // With no slash after the version segment, end is -1 and no local stream
                        // is supplied.
                        String zipName = end == -1 ? null : url.substring(start, end);
                        if(zipName == null || !zipName.equals(GGBManager.version)){
                            return null;
                        }
                        return new FileInputStream(GGBManager.getGgbcacheNames().get(fileName));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onLoadError(int errCode, String description, String failingUrl, boolean isMainDomain) {
                log("onLoadError: isMainDomainError" + isMainDomain + "code: " + errCode + "  errorMsg: " +
                        description + "  url: " + failingUrl);
                // Errors from requests outside the main domain are only logged; only main-domain
                // failures lead to fallback.
                if (!isMainDomain) {
                    return;
                }
                log("zmlHostLevel:" + zmlHostLevel + "  loadFail: " + serverUrl);
                if (listener != null) {
                    listener.loadFailInfo(errCode, description, failingUrl);
                }
                //如果是上课的话，尝试第二次在线加载的地址
                if (portraitZML) {
                    // Portrait loads report the error to the listener but never switch hosts.
                    return;
                }
                // A local-server error in class usage cancels the 40 s stall timer, since this
                // path now takes over. It also stamps the failure time so usageClass skips the
                // local server for the next five minutes.
                if (useLocalSever && usage == CourseWareConstants.USAGE_CLASS) {
                    if (myHandler != null) {
                        myHandler.removeMessages(MyHandler.LOAD_FAIL);
                    }

                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putLong(LOCAL_ZML_FAIL, System.currentTimeMillis());
                    edit.apply();
                }
                // Host escalation: levels 1 and 2 report a non-final failure and retry one level
                // higher, and level 3 reports a final failure and stops. Example: an error at
                // level 1 reloads at 2, a second one reloads at 3, and a third ends with
                // loadFail(url, true). The URL given to the listener is still the one that failed,
                // because loadUrl overwrites serverUrl only afterwards.
                if (zmlHostLevel == 1) {
                    zmlHostLevel = 2;
                    if (listener != null) {
                        listener.loadFail(serverUrl, false);
                    }
                } else if (zmlHostLevel == 2) {
                    zmlHostLevel = 3;
                    if (listener != null) {
                        listener.loadFail(serverUrl, false);
                    }
                } else if (zmlHostLevel == 3) {
                    if (listener != null) {
                        listener.loadFail(serverUrl, true);
                    }
                    return;
                }
                loadUrl(zmlHostLevel);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                log("onPageFinished");
                if (listener != null) {
                    listener.pageFinished();
                }
            }
        };

        zmlUtils = new ZmlUtils(webZml, client, chromeClient);
        zmlUtils.init(new OnZmlHandleListener() {
            @Override
            public void getTotalPage(int totalPage) {
                if (listener != null) {
                    listener.getTotalPage(totalPage);
                }
            }

            @Override
            public void getHeightRatio(double heightRatio) {
                if (listener != null) {
                    listener.heightRatio(heightRatio);
                }
            }

            @Override
            public void getHistory(String history) {

            }

            @Override
            public void gamePages(JSONObject gameMessage) {

            }

            @Override
            public void questionOperation(JSONObject operation) {
                if (listener != null) {
                    listener.questionOperation(operation);
                }
            }

            // Expects {"action":..., "data":{...}}. Malformed JSON reaches the listener as ("",
            // null), and a missing or non-object data gives the parsed action with a null object.
            @Override
            public void customHandle(String jsonData) {
                JSONObject jsonObject = null;
                String action = "";
                try {
                    jsonObject = new JSONObject(jsonData);
                    action = jsonObject.optString("action");
                    jsonObject = jsonObject.optJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.customHandle(action, jsonObject);
                }
            }

            @Override
            public void iFrameReady() {
                log("iFrameReady");
                if (listener != null) {
                    listener.iFrameReady();
                }
            }

            @Override
            public void webDidFinish() {
                log("webDidFinish");
                if (listener != null) {
                    listener.zmlWebFinished();
                }
            }

            @Override
            public void allReady() {
                log("allReady");
                if (listener != null) {
                    listener.allReady();
                }
            }

            // Marks success: the flag turns a later stall timeout into a no-op, and the pending
            // LOAD_FAIL is removed.
            @Override
            public void dataReady() {
                log("dataReady");
                dataReady = true;
                //加载完成了，可以移除在线加载失败的消息
                if (myHandler != null) {
                    myHandler.removeMessages(MyHandler.LOAD_FAIL);
                }
                if (listener != null) {
                    listener.dataReady();
                }
            }
            @Override
            public void scrollDistance(double y) {

            }
        });
    }

    /**
     * Rebuilds the player JSON from allInfo, first clearing every field so nothing from an earlier
     * session survives; with a null allInfo all fields stay null. The user array holds only the
     * current user. Watermark data is built only when a teacher id or name exists, and lesson and
     * first-load tracking data only when lessonUid is set; the tracking object reads
     * zmlParams.appId, so init must have run.
     */
    private void handleAllInfoData() {
        userInfo = null;
        userArray = null;
        lessonInfo = null;
        waterMarkInfo = null;
        mFirstTrackInfo = null;
        mChangeZmlTrackInfo = null;
        if (allInfo == null) {
            return;
        }
        userInfo = new JSONObject();
        try {
            userInfo.put("id", allInfo.userId);
            userInfo.put("name", allInfo.userName);
            userInfo.put("avatar", allInfo.userAvatar);
            userInfo.put("grade", allInfo.userGrade);
            userInfo.put("mobile", allInfo.userMobile);
            userArray = new JSONArray();
            userArray.put(userInfo);
            if (allInfo.teacherId != null || allInfo.teacherName != null) {
                waterMarkInfo = new JSONObject();
                JSONObject stuJson = new JSONObject();
                stuJson.put("id", allInfo.userId);
                stuJson.put("name", allInfo.userName);

                JSONObject teachJson = new JSONObject();
                teachJson.put("id", allInfo.teacherId);
                teachJson.put("name", allInfo.teacherName);
                waterMarkInfo.put("student", stuJson);
                waterMarkInfo.put("teacher", teachJson);
            }
            //填充埋点信息
            if (allInfo.lessonUid != null) {
                lessonInfo = new JSONObject();
                mFirstTrackInfo = new JSONObject();
                lessonInfo.put("lessonId", allInfo.lessonId);
                lessonInfo.put("buType", allInfo.buType);
                lessonInfo.put("lessonInfoUID", allInfo.lessonUid);
                lessonInfo.put("device", allInfo.deviceInfo);
                mFirstTrackInfo.put("appId", zmlParams.appId);
                mFirstTrackInfo.put("appVersion", allInfo.appVersion);
                mFirstTrackInfo.put("deviceId", allInfo.deviceId);
                mFirstTrackInfo.put("userId", allInfo.userId);
                mFirstTrackInfo.put("lessonUid", allInfo.lessonUid);
                mFirstTrackInfo.put("lessonType", allInfo.lessonType);
                mFirstTrackInfo.put("classScale", allInfo.classScale);
                //courseBuType 代表课件业务线的类型
                mFirstTrackInfo.put("courseBuType", allInfo.courseBuType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //统一加入课件的id等信息
    private void setCourseWareInfo(JSONObject objectInfo) {
        // Adds the four courseware fields to the given tracking object in place, and does nothing
        // without allInfo. Callers run it after listener.zmlTrackInfo may have replaced allInfo,
        // so it picks up the refreshed values.
        if (allInfo == null) {
            return;
        }
        try {
            objectInfo.put("coursewareId", allInfo.courseWareId);
            objectInfo.put("coursewareCategory", allInfo.courseWareCategory);
            objectInfo.put("coursewareBuType", allInfo.courseWareBuType);
            objectInfo.put("coursewareName", allInfo.courseWareName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the player parameters and loads the portrait base URL with a
     * class-usage query; later calls keep the page and only switch the data URL with
     * change-tracking info. On the first load, tracking info is attached only when both the
     * lessonUid-based track data and a listener exist. The lock pairs with destroy so the listener
     * cannot be cleared between the null check and zmlTrackInfo.
     */
    public void loadPortraitZml(String urlZml) {
        portraitZML = true;
        if (firstLoadZml) {
            ZmlParams.Builder params = new ZmlParams.Builder();
            params.setUserInfo(userInfo).setAllUser(userArray);
            params.setWaterMarkInfo(waterMarkInfo);
            params.setLessonInfo(lessonInfo);
            synchronized (listenerLockObject) {
                if (mFirstTrackInfo != null) {
                    if (listener != null) {
                        if (allInfo != null) {
                            allInfo = listener.zmlTrackInfo(allInfo);
                        }
                        setCourseWareInfo(mFirstTrackInfo);
                        params.setTrackInfo(mFirstTrackInfo);
                    }
                }
            }
            if (zmlUtils != null) {
                zmlUtils.setParams(params.setDataUrl(urlZml).build());
            }
            // Portrait loads bypass usageParams and host levels, and no stall timeout is armed
            // here.
            serverUrl = getZmlWebUrl(zmlParams.basePortraitUrl
                    + "?device=mobile&role=student&usage=class");
            log("serverUrl: " + serverUrl);
            if (zmlUtils != null) {
                zmlUtils.loadUrl(serverUrl);
            }
            firstLoadZml = false;
        } else {
            synchronized (listenerLockObject) {
                if (listener != null) {
                    if (allInfo != null) {
                        allInfo = listener.zmlTrackInfo(allInfo);
                    }
                    if (mChangeZmlTrackInfo == null) {
                        mChangeZmlTrackInfo = new JSONObject();
                    }
                    setCourseWareInfo(mChangeZmlTrackInfo);
                }
            }
            if (zmlUtils != null) {
                zmlUtils.switchDataUrl(urlZml, mChangeZmlTrackInfo);
            }
        }
    }

    /**
     * The first call builds the same parameters as the portrait path, then picks the server
     * strategy by usage; an unknown usage loads no page yet still ends first-load mode. Later
     * calls only switch the data URL, and change-tracking info is refreshed only for class and
     * preview, so replay sends whatever mChangeZmlTrackInfo already holds, possibly null.
     */
    public void loadZmlCourseWare(String urlZml) {
        portraitZML = false;
        if (firstLoadZml) {
            ZmlParams.Builder params = new ZmlParams.Builder();
            params.setUserInfo(userInfo).setAllUser(userArray);
            params.setWaterMarkInfo(waterMarkInfo);
            params.setLessonInfo(lessonInfo);
            synchronized (listenerLockObject) {
                if (mFirstTrackInfo != null) {
                    if (listener != null) {
                        if (allInfo != null) {
                            allInfo = listener.zmlTrackInfo(allInfo);
                        }
                        setCourseWareInfo(mFirstTrackInfo);
                        params.setTrackInfo(mFirstTrackInfo);
                    }
                }
            }
            if (zmlUtils != null) {
                zmlUtils.setParams(params.setDataUrl(urlZml).build());
            }
            switch (usage) {
                case CourseWareConstants.USAGE_CLASS:
                    usageClass();
                    break;
                case CourseWareConstants.USAGE_REPLAY:
                    usageReplay();
                    break;
                case CourseWareConstants.USAGE_PREVIEW:
                    usagePreview();
                    break;
                default:
                    break;
            }
            firstLoadZml = false;
        } else {
            synchronized (listenerLockObject) {
                if ((usage == CourseWareConstants.USAGE_CLASS || usage == CourseWareConstants.USAGE_PREVIEW) && listener != null) {
                    if (allInfo != null) {
                        allInfo = listener.zmlTrackInfo(allInfo);
                    }
                    if (mChangeZmlTrackInfo == null) {
                        mChangeZmlTrackInfo = new JSONObject();
                    }
                    setCourseWareInfo(mChangeZmlTrackInfo);
                }
            }
            if (zmlUtils != null) {
                zmlUtils.switchDataUrl(urlZml, mChangeZmlTrackInfo);
            }
        }
    }



    //上课用的，有本地服务器的问题
    private void usageClass() {
        // Class loads try the local server unless it failed within the last five minutes. Example:
        // a failure stamped 3 min ago gives 180000 ms, not above 300000, so the page loads online
        // directly; at 6 min, or with no stamp (0), the local server is started. Math.abs measures
        // a future stamp by its distance too.
        usageParams = "?device=mobile&role=student&usage=class";
        long loadFailTime = preferences.getLong(LOCAL_ZML_FAIL, 0);
        if (loadFailTime == 0 ||
                Math.abs(System.currentTimeMillis() - loadFailTime) > 5 * 60 * 1000) {
            if (myHandler != null) {
                // 111 is LOAD_WEB_ONLINE: if neither server callback arrives within 6 s, the
                // handler switches to online loading with localRetry set.
                myHandler.sendEmptyMessageDelayed(111, 6000);
            }

            ZmlApiHelper.INSTANCE.startClass(
                    new ZMLCourseWareConfig(zmlParams.context), new ZmlLocalCallBack() {
                        @Override
                        public void serverSuccess(@NotNull String url) {
                            if (myHandler!=null){
                                myHandler.removeMessages(111);
                            }
                            if (localRetry) {
                                //已经重置在线了，本地不需要再执行
                                return;
                            }
                            // Local mode makes later load errors and the stall timeout stamp a
                            // local failure.
                            useLocalSever = true;
                            serverUrl = getZmlWebUrl(url);
                            log("serverSuccess: " + serverUrl);
                            if (listener != null) {
                                listener.localServer(serverUrl, sessionId);
                            }
                            if (zmlUtils != null) {
                                zmlUtils.loadUrl(serverUrl);
                            }
                            //超时等待
                            if (myHandler != null) {
                                // Stall timeout: if dataReady has not arrived 40 s after this
                                // load, loadFail reports a final failure.
                                myHandler.sendEmptyMessageDelayed(MyHandler.LOAD_FAIL, 40000L);
                            }
                        }

                        @Override
                        public void serverFail(boolean wait, boolean grey,
                                               @Nullable String errorMsg) {
                            if (myHandler!=null){
                                myHandler.removeMessages(111);
                            }

                            if (localRetry) {
                                //已经重置在线了，本地不需要再执行
                                return;
                            }
                            // Falls back to the default online player, on its gray path when the
                            // callback says so, with a class-usage query.
                            useLocalSever = false;
                            StringBuilder stringBuilder = new StringBuilder(
                                    ZmlConfig. INSTANCE.getZML_DEFAULT_URL());
                            if (grey) {
                                stringBuilder.append("/zmlplayer-gray");
                            }
                            stringBuilder.append("?device=mobile&role=student&usage=class");
                            serverUrl = getZmlWebUrl(stringBuilder.toString());

                            log("serverFail: " + serverUrl);
                            if (listener != null) {
                                listener.onlineServer(serverUrl, sessionId);
                            }
                            if (zmlUtils != null) {
                                zmlUtils.loadUrl(serverUrl);
                            }
                            //超时等待
                            if (myHandler != null) {
                                myHandler.sendEmptyMessageDelayed(MyHandler.LOAD_FAIL, 40000L);
                            }
                        }
                    });
        } else {
            loadOnline(false);
        }
    }

    /**
     * localReset is true only when the 6 s fallback fires, and it makes later local-server
     * callbacks return early so they cannot replace the online page. Loads host level 1 and arms
     * the 40 s stall timer; zmlHostLevel is not reset here, so error escalation continues from its
     * current value.
     */
    private void loadOnline(boolean localReset) {
        localRetry = localReset;
        useLocalSever = false;
        loadUrl(1);
        log("online: " + serverUrl);
        if (myHandler != null) {
            myHandler.sendEmptyMessageDelayed(MyHandler.LOAD_FAIL, 40000L);
        }
    }

    /**
     * Replay and preview load the online host directly with no local server and no stall timer,
     * though host escalation on errors still applies.
     */
    private void usageReplay() {
        usageParams = "?device=mobile&role=student&usage=replay";
        loadUrl();
    }

    private void usagePreview() {
        usageParams = "?device=mobile&role=student&usage=preview&hidePreviewNav=true";
        loadUrl();
    }

    /**
     * Page switches go through the 200 ms debounce, so rapid index changes send only the last one.
     */
    public void switchCourseWarePage(int index) {
        sendDataToWeb("showPage", index);
    }

    /**
     * Sends immediately, bypassing the debounce cache.
     */
    public void sendData(String key, Object object) {
        if (zmlUtils != null) {
            zmlUtils.sendData(key, object);
        }
    }

    /**
     * Insertion-ordered pending sends keyed by message name, with one value per key, where the
     * latest value wins.
     */
    private HashMap<String, Object> cacheDataToWeb = new LinkedHashMap<>();

    /**
     * Each call cancels the pending flush, moves the key to the end with its new value and
     * reschedules the flush for 200 ms later. Example: showPage 3 then showPage 5 within 200 ms
     * sends only showPage 5, 200 ms after the second call. The flush copies and clears the cache
     * before sending, so entries added meanwhile wait for the next flush. With no handler (before
     * initZmlWeb or after destroy) the value is neither cached nor sent.
     */
    private void sendDataToWeb(String key, Object object) {
        if (dataToWebRunnable == null) {
            dataToWebRunnable = () -> {
                if (zmlUtils == null) {
                    return;
                }
                HashMap<String, Object> cacheTemp = new LinkedHashMap<>(cacheDataToWeb);
                cacheDataToWeb.clear();
                Set<String> setKey = cacheTemp.keySet();
                for (String key1 : setKey) {
                    zmlUtils.sendData(key1, cacheTemp.get(key1));
                }
                cacheTemp.clear();
            };
        }

        if (myHandler != null) {
            myHandler.removeCallbacks(dataToWebRunnable);
            // Removing first moves a repeated key to the end of the insertion order.
            cacheDataToWeb.remove(key);
            cacheDataToWeb.put(key, object);
            myHandler.postDelayed(dataToWebRunnable, 200);
        }
    }

    public void loadUrl() {
        loadUrl(1);
    }

    //加载zmlWeb
    private void loadUrl(int level) {
        // Level 1 uses the configured base URL, level 2 a fixed origin host, and any higher level
        // the backup host, or the base URL if none is configured. usageParams is appended, so a
        // usage method must have set it first. Every call reports the URL to the listener as an
        // online server.
        String zmlBaseUrl;
        if (level == 1) {
            zmlBaseUrl = zmlParams.baseUrl;
        } else if (level == 2) {
            zmlBaseUrl = "https://player-origin.example";
        } else {
            if (!TextUtils.isEmpty(zmlParams.backupHost)) {
                zmlBaseUrl = zmlParams.backupHost;
            } else {
                zmlBaseUrl = zmlParams.baseUrl;
            }
        }
        serverUrl = getZmlWebUrl(zmlBaseUrl + usageParams);
        log("serverUrl: " + serverUrl);
        if (zmlUtils != null) {
            zmlUtils.loadUrl(serverUrl);
        }
        if (listener != null) {
            listener.onlineServer(serverUrl, sessionId);
        }
    }

    /**
     * Appends appId, then userId when present, a freshly generated sessionId for class usage, and
     * lessonUid when present. A separator is added only when the input does not already end in
     * one. Example: base?usage=class becomes base?usage=class&appId=A&sessionId=...; a null or
     * empty input is returned unchanged.
     */
    private String getZmlWebUrl(String urlZml) {
        if (TextUtils.isEmpty(urlZml)) {
            return urlZml;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(urlZml);
        if (!urlZml.contains("?")) {
            stringBuilder.append("?");
        }
        if (!isLastStr(urlZml, "?") && !isLastStr(urlZml, "&")) {
            stringBuilder.append("&");
        }
        stringBuilder.append("appId=").append(zmlParams.appId);
        if (allInfo != null && allInfo.userId != null) {
            stringBuilder.append("&userId=").append(allInfo.userId);
        }
        if (usage == CourseWareConstants.USAGE_CLASS) {
            // Each URL build creates a new session id, so every load attempt, including fallbacks,
            // carries its own, and the field holds the one passed to the listener.
            sessionId = getSessionId();
            stringBuilder.append("&sessionId=").append(sessionId);
        }
        if (allInfo != null && allInfo.lessonUid != null) {
            stringBuilder.append("&lessonUid=").append(allInfo.lessonUid);
        }
        return stringBuilder.toString();
    }

    /*初始为1。
    * 1.失败重新加载，level++，2级重新加载，3级
    * 2.初始化zml控制器时重置为1
    * */
    private int zmlHostLevel = 1;

    /**
     * True when the last occurrence of endStr sits at the string's final index, which matches a
     * suffix only for a one-character endStr; false for empty inputs.
     */
    private boolean isLastStr(String str, String endStr) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(endStr)
                && str.lastIndexOf(endStr) == str.length() - 1;
    }

    /**
     * Stall-timeout handler: does nothing once data is ready. Otherwise it stops the web view and
     * reports a final failure, and if the local server was in use it stamps the failure time that
     * makes usageClass go online for five minutes.
     */
    private void loadFail() {
        if (dataReady) {
            return;
        }
        if (webZml != null) {
            webZml.stopLoading();
        }
        if (listener != null) {
            listener.loadFail(serverUrl, true);
        }
        if (useLocalSever) {
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong(LOCAL_ZML_FAIL, System.currentTimeMillis());
                edit.apply();
            }
        }
    }

    //生成UUID格式的会话号
    private String getSessionId() {
        // Builds 32 random hex digits with dashes before digits 8, 12, 16 and 20, giving the
        // 8-4-4-4-12 UUID layout in upper case.
        Random random = new Random();
        StringBuilder stringBuild = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i == 8 || i == 12 || i == 16 || i == 20) {
                stringBuild.append("-");
            }
            stringBuild.append(Integer.toHexString(random.nextInt(16)));
        }
        return stringBuild.toString().toUpperCase();
    }

    /**
     * Logs only when the init parameters enable debug.
     */
    private void log(String msg) {
        if (zmlParams != null && zmlParams.debug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Created with the singleton and passed to each new web client; unlike the anonymous classes
     * in initZmlWeb, it reads the listener field, so it goes silent after destroy.
     */
    private FinishedCallBack callBack = new FinishedCallBack() {
        @Override
        public void onInjectFinished(boolean isFinish) {
            if (listener != null) {
                listener.injectStatus(isFinish);
            }
        }
    };

    /**
     * Clears the listener under the same lock as the track-info blocks, removes every pending
     * timeout, fallback and debounced send, and releases the player helper and web view.
     * preferences, zmlParams and the singleton remain, so initZmlWeb can bind a new web view
     * later.
     */
    public void destroy() {
        synchronized (listenerLockObject) {
            listener = null;
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (zmlUtils != null) {
            zmlUtils.onDestroy();
            zmlUtils = null;
        }
        if(webZml!=null){
            webZml.destroy();
            webZml=null;
        }
    }

    //处理加载超时与切换在线加载的消息
    private static class MyHandler extends Handler {
        /**
         * Holds its owner weakly and ignores messages once the owner is gone. LOAD_FAIL runs the
         * stall-timeout check; LOAD_WEB_ONLINE, posted by usageClass as the literal 111, switches
         * to online loading and marks the local attempt as superseded.
         */
        private static final int LOAD_FAIL = 100;
        private static final int LOAD_WEB_ONLINE = 111;
        private WeakReference<ZMLLoadHandle> weakReference;

        MyHandler(ZMLLoadHandle zmlLoadHandle) {
            super();
            weakReference = new WeakReference<>(zmlLoadHandle);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZMLLoadHandle zmlLoadHandle = weakReference.get();
            if (zmlLoadHandle != null && msg.what == LOAD_FAIL) {
                zmlLoadHandle.loadFail();
            }else if (zmlLoadHandle != null && msg.what == LOAD_WEB_ONLINE) {
                zmlLoadHandle.loadOnline(true);
            }
        }
    }
}
