/*
 * Parcelable holder of the settings passed to Connector.connect, so they can cross Android
 * component or process boundaries. Every field is written and read as a string, in one fixed
 * order.
 */
package com.cyvozo.inf.an.signal;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectParams implements Parcelable {
    /**
     * Locally built instances default to the Android label. There is no setter, but the Parcel
     * constructor overwrites this with whatever was written.
     */
    private String osName = "Android";
    private String userId;
    private String deviceId;
    private String accessToken;
    private String accessType;
    private String url;

    public ConnectParams() {

    }

    /**
     * Reads must follow exactly the order that writeToParcel uses, or fields land in the wrong
     * slots.
     */
    public ConnectParams(Parcel in) {
        osName = in.readString();
        userId = in.readString();
        deviceId = in.readString();
        accessToken = in.readString();
        accessType = in.readString();
        url = in.readString();
    }

    public String getOsName() {
        return osName;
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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(osName);
        parcel.writeString(userId);
        parcel.writeString(deviceId);
        parcel.writeString(accessToken);
        parcel.writeString(accessType);
        parcel.writeString(url);
    }

    /**
     * Parcelable requires this so Android can rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ConnectParams> CREATOR = new Creator<ConnectParams>() {
        @Override
        public ConnectParams createFromParcel(Parcel in) {
            return new ConnectParams(in);
        }

        @Override
        public ConnectParams[] newArray(int size) {
            return new ConnectParams[size];
        }
    };

    @Override
    public String toString() {
        return "ConnectParams{" +
                "osName='" + osName + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", accessType='" + accessType + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
