/*
 * Keeps one shared instance holding session, app, version, user and device id strings. It is
 * filled either all at once by init or field by field with chained setters. Every field starts as
 * an empty string rather than null.
 */
package com.zenvevio.lib.zml.js;

/**
 * Desc:H5传递过来的一些信息
 *
 */

public class WebJSConfig {


    private String sessionId = "";
    private String appId = "";
    private String appVersion = "";//版本号
    private String userId = "";
    private String deviceId = "";


    public static final String STR_UNKONW = "UNKNOWN";

    private WebJSConfig() {
    }

    /**
     * The nested holder class loads on the first call, so class initialization creates the single
     * instance exactly once.
     */
    public static WebJSConfig getInstance() {
        return WebInitInstance.instance;
    }


    public String getSessionId() {
        return sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This overwrites all five fields, storing null when null is passed.
     */
    public void init(String appId, String appVersion, String sessionId, String userId, String deviceId) {
        {
            this.appId = appId;
        }
        {
            this.appVersion = appVersion;
        }
        {
            this.sessionId = sessionId;
        }
        this.userId = userId;
        {
            this.deviceId = deviceId;
        }
    }


    public WebJSConfig setAppId(String appId) {
        this.appId = appId;
        // The shared instance is this object, so calls chain, e.g.
        // getInstance().setAppId(a).setUserId(u).
        return WebInitInstance.instance;
    }

    public WebJSConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return WebInitInstance.instance;
    }

    public WebJSConfig setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return WebInitInstance.instance;
    }

    public WebJSConfig setUserId(String userId) {
        this.userId = userId;
        return WebInitInstance.instance;
    }

    public WebJSConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return WebInitInstance.instance;
    }

    private static class WebInitInstance {
        private static final WebJSConfig instance = new WebJSConfig();
    }
}
