/*
 * Holds the five shared tracking fields (role, app version, user id, app id, device id) as public
 * strings, set through setters that each return the same instance for chaining.
 */
package com.dorlario.zml.trace.params;

/**
 * 公共参数
 */
public class ZmlTrackCommonParams {

    /**
     *    userId: 用户uid
     *    appId: 应用标识
     *    appVersion: 客户应用的版本号
     *    role: 用户端角色
     *    deviceId: 设备id
     */

    public String role;

    public String appVersion;

    public String userId;
    public String appId;
    public String deviceId;

    /**
     * Nothing is validated or defaulted here; a field never set stays null.
     */
    public ZmlTrackCommonParams setRole(String role) {
        this.role = role;
        return this;
    }

    public ZmlTrackCommonParams setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ZmlTrackCommonParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ZmlTrackCommonParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ZmlTrackCommonParams setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
