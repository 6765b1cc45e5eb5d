/*
 * Carries five app facts as plain fields with getters and setters, and toString turns them into
 * the text of one JSON object for the getAppInfo handler.
 */
package com.zenvevio.lib.zml.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App facts handed to the page by the getAppInfo handler; toString gives the JSON text.
 */
public class JsAppInfoBean {

    private String appId;
    private String appVersion;
    private String deviceId;
    private String sessionId;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Null fields are written as empty strings because JSONObject.put with a null value drops
        // the key. The page therefore always gets all five keys as strings; with only appId set
        // the result is {"appId":"x","appVersion":"",…}.
        JSONObject object = new JSONObject();
        try {
            object.put("appId", appId == null ? "" : appId);
            object.put("appVersion", appVersion == null ? "" : appVersion);
            object.put("deviceId", deviceId == null ? "" : deviceId);
            object.put("sessionId", sessionId == null ? "" : sessionId);
            object.put("userId", userId == null ? "" : userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
