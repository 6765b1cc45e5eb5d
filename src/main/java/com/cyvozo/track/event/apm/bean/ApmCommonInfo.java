/*
 * Holds the common fields sent with every APM event, and Gson maps each field to the short JSON
 * key in its @SerializedName annotation. The int constructor fills most fields at the moment the
 * event is built. It reads the ZMTrackerConfig singleton, takes a per-event index from
 * InternalTrack, takes a client time from ServerTimestampManager, and reads the network type from
 * NetworkHelper. The event subclasses call that constructor with their own track type: 13, 14 or
 * 15. The lesson id, scene and the two ab fields are never set by a constructor and stay null or 0
 * until their setters are called.
 */
package com.cyvozo.track.event.apm.bean;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.net.ServerTimestampManager;
import com.cyvozo.track.event.utils.NetworkHelper;

public class ApmCommonInfo {
    @SerializedName("aid")
    private String appId;
    @SerializedName("uid")
    private String userId;
    @SerializedName("did")
    private String deviceId;
    @SerializedName("sid")
    private String sessionId;
    /**
     * Not touched by either constructor, so it serializes as null unless setLessonUid is called.
     */
    @SerializedName("luid")
    private String lessonUid;
    /**
     * Chosen by the subclass through the int constructor, for example 14 for ApmPerformanceEvent.
     */
    @SerializedName("tt")
    private int trackType;
    /**
     * Captured when the object is built, not when it is sent, so a queued event keeps its creation
     * time.
     */
    @SerializedName("time")
    private long timeStamp;
    @SerializedName("csrc")
    private String cSource;
    /**
     * Assigned once per construction from InternalTrack.getAndIncrementApmEventIdx(), so building
     * an event that is never sent still consumes an index.
     */
    @SerializedName("counter")
    private int counter;
    /**
     * Left at 0 by both constructors; only setScene changes it.
     */
    @SerializedName("scene")
    private int scene;
    @SerializedName("av")
    private String appVersion;
    @SerializedName("dm")
    private String deviceModel;
    @SerializedName("cont")
    private String connectType;
    @SerializedName("dnew")
    private int newDevice;
    /**
     * The abCode and abParam fields are not filled by any constructor and remain null until set.
     */
    @SerializedName("abc")
    private String abCode;
    @SerializedName("abp")
    private String abParam;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCSource() {
        return cSource;
    }

    public void setCSource(String cSource) {
        this.cSource = cSource;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public int getNewDevice() {
        return newDevice;
    }

    public void setNewDevice(int newDevice) {
        this.newDevice = newDevice;
    }

    public String getAbCode() {
        return abCode;
    }

    public void setAbCode(String abCode) {
        this.abCode = abCode;
    }

    public String getAbParam() {
        return abParam;
    }

    public void setAbParam(String abParam) {
        this.abParam = abParam;
    }

    /**
     * Leaves every field at its Java default (null or 0) and does not advance the event index;
     * none of the subclasses shown use it.
     */
    public ApmCommonInfo(){

    }

    /**
     * Each call reads the config singleton afresh, so the ids and version reflect the config at
     * the time the event is created.
     */
    public ApmCommonInfo(int trackType){
        this.appId = ZMTrackerConfig.getInstance().trackAppId();
        this.userId = ZMTrackerConfig.getInstance().trackUserId();
        this.deviceId = ZMTrackerConfig.getInstance().trackDeviceId();
        this.sessionId = ZMTrackerConfig.getInstance().trackSessionId();
        this.counter = InternalTrack.getAndIncrementApmEventIdx();
        this.trackType = trackType;
        this.timeStamp = ServerTimestampManager.getInstance().getClientTime();
        // Fixed platform tag, the same for every event built by this constructor.
        this.cSource = "Android";
        this.appVersion = ZMTrackerConfig.getInstance().trackAppVersion();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to "UNKNOWN".
        this.deviceModel = TextUtils.isEmpty(Build.MODEL)?"UNKNOWN":Build.MODEL;
        // Network type is sampled at construction and does not follow later connectivity changes.
        this.connectType = NetworkHelper.networkType();
        this.newDevice = ZMTrackerConfig.getInstance().trackNewDevice();
    }

}
