/*
 * Device and app description event, built with track type 13, which carries OS, screen, hardware
 * and app identity fields on top of the common fields. The constructor fills only the inherited
 * common fields. Every field declared here stays null or 0 until its setter is called, and Gson
 * writes each one under its short annotated key.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmDeviceInfoEvent extends ApmCommonInfo {
    @SerializedName("os")
    private String os;
    @SerializedName("osv")
    private String osVersion;
    @SerializedName("osl")
    private String osLanguage;
    /**
     * The width and height are plain ints with no unit stated here; they serialize as 0 if never
     * set.
     */
    @SerializedName("sw")
    private int screenWidth;
    @SerializedName("sh")
    private int screenHeight;
    @SerializedName("dmf")
    private String deviceManufacturer;
    @SerializedName("cr")
    private String carrier;
    /**
     * Microphone and camera status are free-form strings; no set of allowed values is enforced in
     * this class.
     */
    @SerializedName("mis")
    private String micStatus;
    @SerializedName("bid")
    private String bundleID;
    @SerializedName("an")
    private String appName;
    /**
     * The SDK version is separate from the inherited appVersion, which comes from the tracker
     * config.
     */
    @SerializedName("sv")
    private String sdkVersion;
    @SerializedName("ci")
    private String channelId;
    @SerializedName("cam")
    private String cameraStatus;
    /**
     * Stored as an int, so any value the caller computes must already be rounded and must fit in
     * an int.
     */
    @SerializedName("ms")
    private int memorySize;
    /**
     * Also an int; the unit is decided by whoever calls setLaunchTime.
     */
    @SerializedName("lt")
    private int launchTime;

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

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(String micStatus) {
        this.micStatus = micStatus;
    }

    public String getBundleID() {
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(String cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public int getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(int memorySize) {
        this.memorySize = memorySize;
    }

    public int getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(int launchTime) {
        this.launchTime = launchTime;
    }

    /**
     * Passing 13 runs the full common constructor, so each new instance also takes the next APM
     * event index and a fresh timestamp.
     */
    public ApmDeviceInfoEvent() {
        super(13);
    }

    /**
     * Prints only the fields declared in this class; the inherited ids, counter and timestamp are
     * not included.
     */
    @Override
    public String toString() {
        return "ApmDeviceInfoEvent{" +
                "os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", osLanguage='" + osLanguage + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", carrier='" + carrier + '\'' +
                ", micStatus='" + micStatus + '\'' +
                ", bundleID='" + bundleID + '\'' +
                ", appName='" + appName + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", cameraStatus='" + cameraStatus + '\'' +
                ", memorySize=" + memorySize +
                ", launchTime=" + launchTime +
                '}';
    }
}
