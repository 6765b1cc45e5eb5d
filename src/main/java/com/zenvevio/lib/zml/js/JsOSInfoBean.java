/*
 * Carries OS and device details that move between Android components as a Parcelable and print as
 * a JSON object string. writeToParcel and readFromParcel share one fixed field order. The
 * protected constructor used by CREATOR simply replays readFromParcel.
 */
package com.zenvevio.lib.zml.js;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class JsOSInfoBean implements Parcelable {

    /**
     * 操作系统
     *
     */
    private String os;

    /**
     * 操作系统版本
     */
    private String osVersion;

    /**
     * 操作系统语言
     */
    private String osLanguage;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 设备制造商
     */
    private String deviceManufacturer;

    /**
     * 设备型号
     */
    private String deviceModel;

    public JsOSInfoBean() {

    }

    /**
     * Only reached through CREATOR, and the parcel must hold the fields in writeToParcel's order.
     */
    protected JsOSInfoBean(Parcel in) {
        readFromParcel(in);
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

    @Override
    public String toString() {
        // Strings are quoted and the two ints are bare numbers. Locale.US keeps %d as ASCII digits
        // on every device, so width 1080 and height 1920 give
        // "screenWidth":1080,"screenHeight":1920. A null string prints as "null" in quotes.
        String format = "{\"os\":\"%s\",\"osVersion\":\"%s\",\"osLanguage\":\"%s\",\"screenWidth\":%d," +
                "\"screenHeight\":%d,\"deviceManufacturer\":\"%s\",\"deviceModel\":\"%s\"}";
        String result = String.format(java.util.Locale.US,format,os,osVersion,osLanguage,screenWidth,screenHeight,
                deviceManufacturer,deviceModel);
        // Every call also logs the string at error level under tag "TAG".
        Log.e("TAG",result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of five strings and two ints is the parcel format. Adding a field means
        // changing readFromParcel in step.
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeString(osLanguage);
        dest.writeInt(screenWidth);
        dest.writeInt(screenHeight);
        dest.writeString(deviceManufacturer);
        dest.writeString(deviceModel);
    }

    public static final Creator<JsOSInfoBean> CREATOR = new Creator<JsOSInfoBean>() {
        @Override
        public JsOSInfoBean createFromParcel(Parcel in) {
            return new JsOSInfoBean(in);
        }

        @Override
        public JsOSInfoBean[] newArray(int size) {
            // The framework fills this array of nulls.
            return new JsOSInfoBean[size];
        }
    };

    /**
     * It is public, so an existing instance can be refilled in place.
     */
    public void readFromParcel(Parcel input) {
        os = input.readString();
        osVersion = input.readString();
        osLanguage = input.readString();
        screenWidth = input.readInt();
        screenHeight = input.readInt();
        deviceManufacturer = input.readString();
        deviceModel = input.readString();
    }

}
