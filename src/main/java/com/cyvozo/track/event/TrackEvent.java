/*
 * Room entity that is also the in-memory event object. The trackType constructor stamps every
 * shared field at the moment of creation, so an event's time, counter, page and network are those
 * of when it was built, not when it was stored. All other fields stay null, 0 or false unless the
 * caller sets them.
 */
package com.cyvozo.track.event;

import android.os.Build;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyvozo.track.event.net.ServerTimestampManager;
import com.cyvozo.track.event.utils.NetworkHelper;

/**
 * One tracked row of table TrackEvent (columns as in TrackEventDao_Impl). The trackType constructor fills
 * the common arguments (app, user, device, session, counter, page, time) from the tracker config;
 * callers then set the event's own fields.
 */
@Entity
public class TrackEvent {

    /**
     * A Long, so that null marks an unsaved row and Room generates the key on insert; a non-null
     * id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String nameSpace;
    private String userId;
    private String deviceId;
    private String appId;
    private String sessionId;
    private int trackType;
    private String trackId;
    private String channelId;
    private String tag;
    private String appVersion;
    private String trackVersion;
    private String sdkVersion;
    private String resourceType;
    private String role;
    private String expand;
    private long timeStamp;
    private long syncTime;
    private int counter;
    private String pageUUID;
    private String deviceName;
    private String model;
    private String systemVersion;
    private String roomSessionID;
    private String clientTransId;
    private long sessionStart;
    /**
     * In seconds, as AppBackgroundManager computes it, while sessionStart holds the raw client
     * time the session began.
     */
    private int sessionTime;
    private String os;
    private String osVersion;
    private String osLanguage;
    private int screenWidth;
    private int screenHeight;
    private String deviceManufacturer;
    private String deviceModel;
    private String networkType;
    /**
     * From eventId onward, the constructor fills nothing. Each caller sets only the fields its
     * event needs, and the rest are stored as null, 0 or false.
     */
    private String eventId;
    private int eventType;
    private long eventValue;
    private String eventPara;
    private String lessonUid;
    private String roomId;
    private String channelName;
    private String mediaUid;
    private String pageId;
    private String pageName;
    private String referPageId;
    private String referPageName;
    private long pageTime;
    private String pageParam;
    private String level;
    private String message;
    private String code;
    private long startTime;
    private long execTime;
    private boolean exception;
    private String invokeId;
    private String protocol;
    private String query;
    private String requestModel;
    private String responseModel;

    /**
     * Fills nothing. When rows are read back, they can be rebuilt through this constructor and the
     * setters without touching the tracker config or the counter.
     */
    public TrackEvent() {
    }

    /**
     * Every call has side effects: it draws a counter value from TrackAction and reads the current
     * page, time and network. An event built and then discarded still uses up a counter value.
     */
    public TrackEvent(int trackType) {
        ZMTrackerConfig config = ZMTrackerConfig.getInstance();
        this.trackType = trackType;
        // nameSpace, channelId and role are read from commonArgs at construction, so later changes
        // to commonArgs do not reach events already built.
        this.nameSpace = ZMTrackerConst.commonArgs.get(ZMTrackerConst.NAMESPACE);
        // userId, deviceId, appId, sessionId and appVersion are snapshots from the config. An
        // event built before a login or session change keeps the old values.
        this.userId = config.trackUserId();
        this.deviceId = config.trackDeviceId();
        this.appId = config.trackAppId();
        this.sessionId = config.trackSessionId();
        // Always the default here; a caller that needs another value must call setTrackId
        // afterwards.
        this.trackId = ZMTrackerConst.TRACK_ID_DEFAULT;
        this.channelId = ZMTrackerConst.commonArgs.get(ZMTrackerConst.CHANNEL_ID);
        this.appVersion = config.trackAppVersion();
        this.sdkVersion = ZMTrackerConst.SDK_VERSION_VALUE;
        this.resourceType = ZMTrackerConst.RESOURCE_TYPE;
        this.role = ZMTrackerConst.commonArgs.get(ZMTrackerConst.ROLE);
        // Both times are read once, here, so the stored time is the creation time and not the time
        // of insertion.
        this.timeStamp = ServerTimestampManager.getInstance().getClientTime();
        this.syncTime = ServerTimestampManager.getInstance().getSyncTime();
        // Taken from TrackAction on each construction, so the order in which events are built
        // decides their counter values.
        this.counter = TrackAction.addAndGetSessionEventIdx();
        this.pageUUID = TrackAction.currentPageUUID();
        // Only these three come from android.os.Build. deviceManufacturer, deviceModel, os,
        // osVersion, osLanguage and the screen sizes are not filled here and stay null or 0 unless
        // set.
        this.deviceName = Build.DEVICE;
        this.model = Build.MODEL;
        this.systemVersion = Build.VERSION.RELEASE;
        // Captured at creation, so an event uploaded later still records the network it was made
        // on.
        this.networkType = NetworkHelper.networkType();
    }

    /** Short label of the event for the store's logs. */
    public String mark() {
        // Example: trackType 1, no eventId, counter 3 and time 1000 give " [tt=1, eventId=null,
        // counter=3, time=1000]". The leading space lets the label be appended straight to a log
        // message.
        return " [tt=" + trackType + ", eventId=" + eventId + ", counter=" + counter + ", time=" + timeStamp + "]";
    }

    /**
     * Room reads and writes each private field through its getter and setter, so every column
     * needs both.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTrackVersion() {
        return trackVersion;
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Overwriting the time changes only this field; counter and syncTime keep their creation
     * values.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Setting the counter by hand does not touch TrackAction's counter, so a hand-set value can
     * repeat one already given to another event.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getPageUUID() {
        return pageUUID;
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getRoomSessionID() {
        return roomSessionID;
    }

    public void setRoomSessionID(String roomSessionID) {
        this.roomSessionID = roomSessionID;
    }

    public String getClientTransId() {
        return clientTransId;
    }

    public void setClientTransId(String clientTransId) {
        this.clientTransId = clientTransId;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    /**
     * AppBackgroundManager sets the same start on both the opening and the closing session event,
     * so the two can be matched by this value.
     */
    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    /**
     * Seconds in an int. The limit of about 2.1 billion seconds is roughly 68 years of session
     * time.
     */
    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventValue() {
        return eventValue;
    }

    public void setEventValue(long eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageId() {
        return referPageId;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public String getReferPageName() {
        return referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public long getPageTime() {
        return pageTime;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public String getPageParam() {
        return pageParam;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExecTime() {
        return execTime;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(String requestModel) {
        this.requestModel = requestModel;
    }

    public String getResponseModel() {
        return responseModel;
    }

    public void setResponseModel(String responseModel) {
        this.responseModel = responseModel;
    }
}

