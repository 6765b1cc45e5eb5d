/*
 * Holds the values that outgoing requests send as headers. The environment, session id and access
 * token are read from and written to SPUtils storage on every call. The device token is kept in a
 * static field that only setDeviceToken fills and persists, so that setter has to run before
 * getDeviceToken returns a useful value. The version name is read from the application context,
 * while the API version is a fixed constant.
 */
package com.cyvozo.lib.basic.apad.dependence.okhttp;

import com.cyvozo.lib.basic.apad.BaseApplication;
import com.cyvozo.lib.basic.utils.AppUtils;
import com.cyvozo.lib.basic.utils.SPUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.UUID;

public class HeaderHelper {
    private static final String ENV = "env";
    private static final String SESSONID = "sessonId";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String API_VERSION = "6.20.0";

    /**
     * Kept in memory for fast reads by the interceptor; setDeviceToken also mirrors it to storage
     * under "device_token".
     */
    private static String deviceToken = "";

    public static String getEnv() {
        return SPUtils.getSpUtils().getString(ENV);
    }

    public static void setEnv(String env) {
        SPUtils.getSpUtils().put(ENV, env);
    }

    public static void setToken(String token) {
        SPUtils.getSpUtils().put(ACCESS_TOKEN, token);
    }

    public static String getToken() {
        return SPUtils.getSpUtils().getString(ACCESS_TOKEN);
    }

    public static String getSessonId() {
        return SPUtils.getSpUtils().getString(SESSONID);
    }

    public static void setSessonId(String sessonId) {
        SPUtils.getSpUtils().put(SESSONID, sessonId);
    }

    public static String getVersion() {
        return AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Picks the token by precedence: a non-empty argument wins, then a token already stored under
     * "device_token", and failing both a fresh random UUID. The chosen value is always written
     * back, so a generated UUID survives restarts and later calls with an empty argument reuse it.
     */
    public static void setDeviceToken(String deviceToken) {
        if (StringUtils.isEmpty(deviceToken)) {
            if (StringUtils.isEmpty(SPUtils.getSpUtils().getString("device_token"))) {
                HeaderHelper.deviceToken = UUID.randomUUID().toString();
            } else {
                HeaderHelper.deviceToken = SPUtils.getSpUtils().getString("device_token");
            }
        } else {
            HeaderHelper.deviceToken = deviceToken;
        }
        SPUtils.getSpUtils().put("device_token", HeaderHelper.deviceToken);
    }

    public static String getApiVersion() {
        return API_VERSION;
    }

}
