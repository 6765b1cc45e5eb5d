/*
 * Holds one tracking record as plain mutable state: thirty-six fields, each reachable through a
 * getter and setter pair. They are filled either one by one after the no-argument constructor or
 * all at once through the full constructor. Nothing here checks, converts or links values; every
 * field is stored and returned exactly as handed in, so any rule about format, range or required
 * fields has to live in the code that builds or reads the record. The class defines no equals,
 * hashCode or toString, so two records with identical values still compare unequal and print as
 * the default object identity.
 */
package com.cyvozo.tracker2.am.base.model;

/**
 * A behaviour event as stored in the TRACKER_EVENT table (see TrackerEventDao) and uploaded as JSON.
 */
public class TrackerEvent {

    /**
     * Boxed Long rather than long, so the field can be null, which is its value after the
     * no-argument constructor; unboxing getId() into a long while it is null throws
     * NullPointerException.
     */
    private Long id;
    private String libVersion;
    /**
     * The only primitive field: it can never be null and reads 0 until set, so an explicit 0
     * cannot be told apart from an unset value.
     */
    private int trackerType;
    /**
     * From here on every field is a String that defaults to null; nothing in this class treats
     * null and an empty string differently.
     */
    private String userId;
    private String deviceId;
    private String appId;
    private String sessionId;
    private String eventTimeStart;
    private String eventId;
    private String eventType;
    private String eventValue;
    private String eventPara;
    private String platform;
    private String channelId;
    private String timeStart;
    private String timeEnd;
    private String os;
    private String osVersion;
    private String osLanguage;
    /**
     * Kept as text like the other measurements, so no parsing happens here and a non-numeric or
     * empty value is stored without complaint; a caller that needs the number must parse it and
     * handle NumberFormatException.
     */
    private String screenWidth;
    private String screenHeight;
    private String networkType;
    private String networkIP;
    private String appVersion;
    private String deviceManufacturer;
    private String deviceModel;
    private String screenName;
    private String pageId;
    private String pageName;
    /**
     * Set independently of pageId; no relation between the two is checked.
     */
    private String referPageId;
    private String referPageName;
    /**
     * Also text, with no format enforced by this class.
     */
    private String duration;
    private String content;
    private String linkUrl;
    private String expand;
    private String sdkVersion;

    /**
     * Leaves id and every String null and trackerType 0; the setters can then be called one by
     * one, in any order.
     */
    public TrackerEvent() {
    }

    /**
     * Takes the values positionally in the same order as the field declarations; since thirty-four
     * of them are Strings, swapping two neighbouring arguments still compiles and silently stores
     * each value in the wrong field, so call sites must follow this order exactly.
     */
    public TrackerEvent(Long id, String libVersion, int trackerType, String userId, String deviceId,
            String appId, String sessionId, String eventTimeStart, String eventId, String eventType,
            String eventValue, String eventPara, String platform, String channelId, String timeStart,
            String timeEnd, String os, String osVersion, String osLanguage, String screenWidth,
            String screenHeight, String networkType, String networkIP, String appVersion,
            String deviceManufacturer, String deviceModel, String screenName, String pageId,
            String pageName, String referPageId, String referPageName, String duration, String content,
            String linkUrl, String expand, String sdkVersion) {
        // Plain reference assignments: the object keeps the very String instances passed in, which
        // is harmless because String is immutable.
        this.id = id;
        this.libVersion = libVersion;
        this.trackerType = trackerType;
        this.userId = userId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sessionId = sessionId;
        this.eventTimeStart = eventTimeStart;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventPara = eventPara;
        this.platform = platform;
        this.channelId = channelId;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.os = os;
        this.osVersion = osVersion;
        this.osLanguage = osLanguage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.networkType = networkType;
        this.networkIP = networkIP;
        this.appVersion = appVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.screenName = screenName;
        this.pageId = pageId;
        this.pageName = pageName;
        this.referPageId = referPageId;
        this.referPageName = referPageName;
        this.duration = duration;
        this.content = content;
        this.linkUrl = linkUrl;
        this.expand = expand;
        this.sdkVersion = sdkVersion;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts the record back into the no-id state it has after the no-argument
     * constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public int getTrackerType() {
        return trackerType;
    }

    /**
     * Any int is accepted, including negatives; there is no check against a set of known types.
     */
    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Like every String setter here, stores the argument as is, including null or empty, and
     * overwrites the previous value without returning it.
     */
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

    public String getEventTimeStart() {
        return eventTimeStart;
    }

    public void setEventTimeStart(String eventTimeStart) {
        this.eventTimeStart = eventTimeStart;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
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

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkIP() {
        return networkIP;
    }

    public void setNetworkIP(String networkIP) {
        this.networkIP = networkIP;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        // libVersion and sdkVersion are set independently; nothing here keeps the two in step or
        // derives one from the other.
        this.sdkVersion = sdkVersion;
    }
}
