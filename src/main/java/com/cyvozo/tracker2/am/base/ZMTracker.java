/*
 * Records analytics events (clicks, timed events, device snapshots and page visits) on the shared
 * singleton, fills each with app and user fields, a session id, and network and device details,
 * then writes it to a local store on one background thread. Callers set it up through chained
 * setters such as debugMode, serverType, serverPath and appInfo, then call init, which builds the
 * URL config, the Retrofit manager, the store and the device info. The track and page methods read
 * the time and session id on the caller's thread and hand the work to the executor. If the device
 * config is not ready yet, the event is dropped. Events whose session id is "0" are held in a list
 * until the first event with a real session arrives, and then they are inserted under that
 * session.
 */
package com.cyvozo.tracker2.am.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.TrackerDeviceInfo;
import com.cyvozo.tracker2.am.base.model.TrackerEvent;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitManager;
import com.cyvozo.tracker2.am.base.model.TrackerStore;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;
import com.cyvozo.tracker2.am.base.model.TrackerURLConfig;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** 核心功能 */
public class ZMTracker {

  // host
  // ***************************************

  private static final String HOST_FAT = "http://behavior-log-test.example";
  private static final String HOST_UAT = "http://behavior-log-uat.example";
  private static final String HOST_PRD = "http://behavior-log.example";


  // single
  // ***************************************

  /** ZMTracker.init(Application)后填充 */
  private Context context;

  /**
   * The instance keeps a context, but init stores the application context there, so the static
   * field does not hold on to an Activity.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile ZMTracker instance;

  /**
   * Logs and debug stay off until debugMode() is called.
   */
  private DebugMode debugMode = DebugMode.LOG_OFF_DEBUG_OFF;

  /**
   * getEndPoint compares this with "fat", "uat" and "prd". A null, empty or unknown value falls
   * back to the FAT URL.
   */
  private String serverType;

  //不存在activityId的情况下，使用默认Long.value = 0
  private  Long sessionId = 0L;

  //用于存储sessionId未初始化时的事件
  private LinkedList<TrackerEvent> nullSessionList = new LinkedList<TrackerEvent>();

  /** 用于线程执行具体业务 */
  private final Executor insertThread = Executors.newSingleThreadExecutor();

  // members
  // ***************************************

  /**
   * 1. 用于事件上报url host 与 path
   */
  private TrackerURLConfig urlConfig;

  /** 2. 用于事件上报存储本地 */
  private TrackerStore store;

  /**
   * 3. 用于设备信息上报
   */
  private TrackerDeviceInfo device;

  /**
   * Built in the private constructor with HTML escaping turned off, so characters such as < and &
   * in parameter values are written to JSON as they are.
   */
  private static Gson gson;

  /**
   * Fields shared by every event, filled by appInfo and userId. buildEventFromArgs reads them when
   * the background task builds the event, not when track is called.
   */
  private HashMap<String, String> args = new HashMap<>();

  // status
  // ***************************************

  /** 日志与Debug模式开关 */
  public enum DebugMode {
    // */Release/* 关闭日志,关闭Debug模式
    LOG_OFF_DEBUG_OFF(false, false),
    // */Release/* 打开日志,关闭Debug模式
    LOG_ON_DEBUG_OFF(true, false),
    // 数据校验,调试必备
    LOG_ON_DEBUG_ON(true, true);

    private final boolean log;
    private final boolean debug;

    /**
     * The first flag turns logging on and the second turns debug mode on.
     */
    DebugMode(boolean writeDebugLogs, boolean enableDebug) {
      this.log = writeDebugLogs;
      this.debug = enableDebug;
    }

    boolean isLog() {
      return this.log;
    }

    boolean isDebug() {
      return this.debug;
    }

    @Override
    public String toString() {
      return "DebugMode{" + "log=" + log + ", debug=" + debug + '}';
    }
  }

  public enum ZM_PLATFORM{
    AM, APAD
  }

  public boolean isLogOpen() {
    return this.debugMode.isLog();
  }

  public boolean isDebug() {
    return this.debugMode.isDebug();
  }

  public Context getContext() {
    return context;
  }

  /**
   * Only getEndPoint and serverPath read this value. The method returns the singleton so calls can
   * be chained.
   */
  public ZMTracker serverType(@NonNull String serverType) {
    this.serverType = serverType;
    return instance;
  }

  public @NonNull
  String getEndPoint() {
    // The matches are case-sensitive. For example, serverType "PRD" matches none of the branches
    // and returns the FAT URL.
    if (TextUtils.isEmpty(this.serverType)) {
      return this.urlConfig.getUrlFAT();
    } else if ("fat".equals(this.serverType)) {
      return this.urlConfig.getUrlFAT();
    } else if ("uat".equals(this.serverType)) {
      return this.urlConfig.getUrlUAT();
    } else if ("prd".equals(this.serverType)) {
      return this.urlConfig.getUrlPRD();
    }
    return this.urlConfig.getUrlFAT();
  }

  public @NonNull
  String getUrl() {
    return urlConfig.getPath();
  }

  public ZMTracker debugMode(@NonNull DebugMode debugMode) {
    this.debugMode = debugMode;
    return instance;
  }

  /**
   * channelId may be null. buildEventFromArgs skips null or empty values, so the channel field is
   * then left unset. The "$sdk" entry only marks that the version should be set, because
   * buildEventFromArgs reads getSDKVersion again.
   */
  public ZMTracker appInfo(@NonNull ZM_PLATFORM zm_platform, @NonNull String appId,
      @NonNull String version, String channelId) {
    args.put("app_id", appId);
    args.put("app_version", version);
    args.put("platform", zm_platform.toString());
    args.put("channelId", channelId);
    args.put("$sdk", ZMTrackerAPI.getSDKVersion());
    return instance;
  }

  /**
   * If application is null, the method logs an error and returns null, and nothing else is set up.
   * Otherwise the hosts are filled before TrackerRetrofitManager.init receives this instance.
   */
  public ZMTracker init(Application application) {
    if (application == null) {
      Log.e("", " context 没有完成配置！");
      return null;
    } else {
      this.context = application.getApplicationContext();
    }

    if (this.debugMode == null) {
      Log.e("", " debugMode 没有完成配置！");
    }

    ZMTrackerLog.init(this);

    // A missing path is only logged; init carries on.
    if (this.urlConfig == null || TextUtils.isEmpty(this.urlConfig.getPath())) {
      Log.e("", " serverPath 没有完成配置！");
    }
    // The three built-in hosts always overwrite the config, so serverType can only choose among
    // them.
    this.serverHost(HOST_FAT, HOST_UAT, HOST_PRD);
    TrackerRetrofitManager.init(this);
    // init TrackerStore
    this.store = TrackerStoreImpl.init(application);
    // init device info
    this.device = new TrackerDeviceInfo();
    this.device.init(application);
    //监听网络状态
    NetworkHelper.regNetworkConnectionChangeObservable(context);

    return instance;
  }

  /**
   * Returns true when no mode is set or when either the log flag or the debug flag is on.
   */
  private boolean isTest(){
    if(debugMode == null){
      return true;
    }
    return debugMode.isDebug() || debugMode.isLog();
  }

  /**
   * Creates the URL config if needed, so this can be called before init, and serverHost later
   * fills the same object. The same path is stored whatever serverType is, and getUrl returns it.
   */
  public ZMTracker serverPath(@NonNull String path) {
    if (this.urlConfig == null) {
      this.urlConfig = new TrackerURLConfig();
    }
    if ("fat".equals(this.serverType)) {
      this.urlConfig.setPath(path);
    } else if ("uat".equals(this.serverType)) {
      this.urlConfig.setPath(path);
    } else {
      this.urlConfig.setPath(path);
    }
    return instance;
  }

  // public
  // ***************************************
  // single
  /**
   * Returns the singleton instance of this class.
   *
   * @return the singleton instance.
   */
  public static ZMTracker getInstance() {
    // Double-checked locking. The field is volatile, so other threads see the fully built instance
    // once it passes the second check.
    if (instance == null) {
      synchronized (ZMTracker.class) {
        if (instance == null) {
          instance = new ZMTracker();
        }
      }
    }
    return instance;
  }

  private ZMTracker() {
    gson = new GsonBuilder().disableHtmlEscaping().create();
  }

  private ZMTracker serverHost(@NonNull String fatHost, @NonNull String uatHost,
      @NonNull String prdHost) {
    if (this.urlConfig == null) {
      this.urlConfig = new TrackerURLConfig();
    }
    this.urlConfig.setUrlFAT(fatHost);
    this.urlConfig.setUrlUAT(uatHost);
    this.urlConfig.setUrlPRD(prdHost);
    return instance;

  }

  /**
   * Reached through ZMTrackerAPI.userId. The id goes into later events through args.
   */
  protected ZMTracker userId(@NonNull String userId) {
    args.put("user_id", userId);
    return instance;
  }

  private String getCurrent() {
    return String.valueOf(System.currentTimeMillis());
  }

  /**
   * The time and session id are read now, so they reflect when track was called. The map is only
   * serialized later on the executor, and a null map becomes the JSON text "null".
   */
  protected void track(final @NonNull String id, final HashMap<String, String> map) {
    final String time = getCurrent();
    final String sessionId = getSessionId();
    insertThread.execute(new Runnable() {
      @Override public void run() {
        trackEventClick(id, gson.toJson(map),time, sessionId);
      }
    });
  }

  /**
   * time is the duration the caller passes in, stored as the event value. timeStr is the current
   * time, stored as the event start.
   */
  protected void track(final @NonNull String id, final HashMap<String, String> map, final @NonNull Long time) {
    final String timeStr = getCurrent();
    final String sessionId = getSessionId();
    insertThread.execute(new Runnable() {
      @Override public void run() {
        trackEventTime(id, gson.toJson(map), time, timeStr,sessionId);
      }
    });
  }

  /**
   * A click with no parameters sends an empty parameter string.
   */
  protected void track(final @NonNull String id) {
    final String timeStr = getCurrent();
    final String sessionId = getSessionId();
    insertThread.execute(new Runnable() {
      @Override public void run() {
        trackEventClick(id, "",timeStr, sessionId);
      }
    });
  }

  protected void track(final @NonNull String id, final @NonNull Long time) {
    final String timeStr = getCurrent();
    final String sessionId = getSessionId();
    insertThread.execute(new Runnable() {
      @Override public void run() {
        trackEventTime(id, "", time, timeStr,sessionId);
      }
    });
  }

  /**
   * Queues a device snapshot. timeStr becomes the end time and className becomes the screen name.
   */
  protected void trackDevice(final @NonNull String className) {
    final String timeStr = getCurrent();
    final String sessionId = getSessionId();
    insertThread.execute(new Runnable() {
      @Override public void run() {
        trackEventOfDevice(className,timeStr,sessionId);
      }
    });
  }

  // ZMTrackerActivityObserver methods
  // ***************************************

  private ZMTrackerPage currentActivityPage;

  /**
   * The previous page becomes this page's referrer, and the referrer is written onto the caller's
   * object. For example, if A resumes and then B resumes, B gets referId = A.id. The copy kept
   * here becomes the referrer for the next page.
   */
  public void pageStart(ZMTrackerPage page) {
    if (page == null) return;
    if (this.currentActivityPage != null) {
      page.referId = this.currentActivityPage.id;
      page.referName = this.currentActivityPage.name;
    }
    this.currentActivityPage = page.copy();
  }

  public void pageEnd(ZMTrackerPage page) {
    if (page != null) {
      //关闭页面，使用当前的 SessionId
      final String sessionId = getSessionId();
      // Whole seconds, because of integer division; 2500 ms gives 2. createAt is set when the
      // observer's page resumes.
      page.duration = (System.currentTimeMillis() - page.createAt) / 1000;
      // A copy is queued, so later changes to the caller's page do not reach the background task.
      final ZMTrackerPage tagPage = page.copy();
      insertThread.execute(new Runnable() {
        @Override public void run() {
          trackPage(tagPage,sessionId);
        }
      });
    }

  }

  protected DebugMode getDebugMode() {
    return debugMode;
  }

  // ***************************************
  // private
  // ***************************************

  /*
   * 更新SessionId，并重新获取Ip
   */
  protected void updateSessionId() {
     // The session id is the time the session started, in milliseconds. Until this runs it stays
     // 0, which the track methods treat as "no session yet". The IP is refreshed at each new
     // session.
     sessionId = System.currentTimeMillis();
     updateDeviceNetworkOfIP();
  }

  private String getSessionId(){
    // Before the first session this is "0", the string the track methods compare against.
    return sessionId + "";
  }

  /*
   * 重新获取IP
   */
  private void updateDeviceNetworkOfIP() {
    // Exceptions are printed and swallowed, so refreshing the IP cannot throw out of the lifecycle
    // callback that triggered it.
    try {
      NetworkHelper.updateDeviceNetworkOfIP();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  //插入 未初始化SessionId的 事件
  private void insertNullSessionIdEvent(String sessionId){
    // Runs after each insert that has a real session. Each held event gets this session id and the
    // IP at flush time, not the IP at the time the event happened. The list is then cleared so no
    // event is inserted twice.
    if(nullSessionList.size() == 0 ) return;
    for(TrackerEvent event : nullSessionList){
      event.setSessionId(sessionId);
      event.setNetworkIP(NetworkHelper.getNetworkIP());
      store.insert(event);
    }
    nullSessionList.clear();
  }


  /**
   * Copies the args values that are not empty onto the matching setters and ignores unknown keys.
   * channelId is only copied when withChannelId is true, as for device and page events.
   */
  private void buildEventFromArgs(TrackerEvent event, boolean withChannelId){
    for(String key : args.keySet()){
      String value = args.get(key);
      if(!TextUtils.isEmpty(value)){
        if(key.equals("user_id")){
          event.setUserId(value);
        }else if(key.equals("app_id")){
          event.setAppId(value);
        } else if(key.equals("app_version")){
          event.setAppVersion(value);
        } else if(key.equals("platform")){
          event.setPlatform(value);
        } else if(withChannelId && key.equals("channelId")){
          event.setChannelId(value);
        } else if(key.equals("$sdk")){
          event.setSdkVersion(ZMTrackerAPI.getSDKVersion());
        }
      }

    }
  }

    /**
     * APP内的点击事件
     */
  private void trackEventClick(String eventId, String eventPara, String timeStart, final String sessionId) {
    if (instance == null) return;
    try {
      TrackerEvent event = new TrackerEvent();
      event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
      // 公有字段
      buildEventFromArgs(event, false);
      // 必须:有效数据 / 占用存储
      event.setSessionId(sessionId);
      event.setEventTimeStart(timeStart);  //事件发生的时间
      event.setEventId(eventId);
      event.setNetworkIP(NetworkHelper.getNetworkIP());
      // 默认
      event.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
      // A click always counts as one occurrence.
      event.setEventValue("1");
      // 自定义参数
      if (!TextUtils.isEmpty(eventPara)) {
        event.setEventPara(eventPara);
      } else {
        event.setEventPara("");
      }

      // Before init has filled the device config, the event is dropped, not held.
      if (device == null || device.getConfig() == null) return;

      event.setDeviceId(device.getConfig().get("$device_id"));

      // "0" means no session has started yet, so the event waits. Otherwise it is stored first,
      // and then any held events are stored after it under the same session.
      if("0".equals(sessionId)){
        nullSessionList.add(event);
      }else{
        store.insert(event);
        insertNullSessionIdEvent(sessionId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * APP内的点击事件，点击事件的停留时间
   */
  private void trackEventTime(String eventId, String eventPara, Long time, String timeStart,final String sessionId) {
    if (instance == null) return;
    try {
      TrackerEvent event = new TrackerEvent();
      event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
      // 公有字段
      buildEventFromArgs(event, false);
      // 必须:有效数据 / 占用存储
      event.setEventTimeStart(timeStart);
      event.setEventId(eventId);
      event.setNetworkIP(NetworkHelper.getNetworkIP());
      event.setSessionId(sessionId);
      // 默认
      event.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
      // The caller's duration, stored as a string, for example 30L becomes "30".
      event.setEventValue(time + "");

      // 自定义参数
      if (!TextUtils.isEmpty(eventPara)) {
        event.setEventPara(eventPara);
      } else {
        event.setEventPara("");
      }

      if (device == null || device.getConfig() == null) return;

      event.setDeviceId(device.getConfig().get("$device_id"));

      if("0".equals(sessionId)){
        nullSessionList.add(event);
      }else{
        store.insert(event);
        insertNullSessionIdEvent(sessionId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



    /* 用于设备信息上报 */

  /**
   * 核心埋点： new TrackerEvent() trackerType = 1
   */
  private void trackEventOfDevice(String screenName,String timeEnd,final String sessionId) {
    if (instance == null) return;
    try {
      TrackerEvent event = new TrackerEvent();
      // 必须
      event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_DEVICE);
      // 公有字段
      buildEventFromArgs(event, true);
      event.setNetworkType(NetworkHelper.networkType());
      event.setNetworkIP(NetworkHelper.getNetworkIP());
      event.setSessionId(sessionId);
      // The start time is the session id, that is, the session start in milliseconds, so the
      // snapshot runs from session start to timeEnd.
      event.setTimeStart(sessionId);
      event.setScreenName(screenName);
      event.setTimeEnd(timeEnd);
      if (device == null || device.getConfig() == null) return;

      event.setDeviceId(device.getConfig().get("$device_id"));
      event.setOs(device.getConfig().get("$os"));
      event.setOsVersion(device.getConfig().get("$os_version"));
      event.setOsLanguage(device.getConfig().get("$os_language"));
      event.setScreenWidth(device.getConfig().get("$screen_width"));
      event.setScreenHeight(device.getConfig().get("$screen_height"));
      event.setDeviceManufacturer(device.getConfig().get("$device_manufacturer"));
      event.setDeviceModel(device.getConfig().get("$device_model"));

      if("0".equals(sessionId)){
        nullSessionList.add(event);
      }else{
        store.insert(event);
        insertNullSessionIdEvent(sessionId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void trackPage(@NonNull ZMTrackerPage page,final String sessionId) {
    if (instance == null) return;
    try {
      TrackerEvent event = new TrackerEvent();
      event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE);
      // 公有字段
      buildEventFromArgs(event, true);
      event.setPageId(page.id);
      event.setNetworkIP(NetworkHelper.getNetworkIP());
      event.setPageName(page.name);
      event.setReferPageId(page.referId);
      event.setReferPageName(page.referName);
      event.setSessionId(sessionId);
      // The start is in milliseconds since the epoch; the duration is in seconds, computed in
      // pageEnd.
      event.setTimeStart("" + page.createAt);
      event.setDuration("" + page.duration);    // 每个页面的停留时间
      if (device == null || device.getConfig() == null) return;
      event.setDeviceId(device.getConfig().get("$device_id"));

      if("0".equals(sessionId)){
        nullSessionList.add(event);
      }else{
        store.insert(event);
        insertNullSessionIdEvent(sessionId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
