/*
 * Process-wide singleton holding the application context, identifiers, the chosen server URL and
 * an optional OkHttpClient. init and the chainable setters fill it in, and callers read the values
 * through the getters.
 */
package com.cyvozo.inf.an.signal;

import android.content.Context;

import okhttp3.OkHttpClient;

public class SignalConfig {
    public static final int SERVER_FAT = 0;
    public static final int SERVER_UAT = 1;
    public static final int SERVER_PRD = 2;

    private static final String ZM_SERVER_FAT = "https://beacon-fat.example/";
    private static final String ZM_SERVER_UAT = "https://beacon-uat.example/";
    private static final String ZM_SERVER_PRD = "https://beacon-prd.example/";

    private Context mContext;
    private String mAppId;
    private String mDeviceId;
    private String mServerUrl;
    private OkHttpClient mOkHttpClient;

    private static volatile SignalConfig sInstance;

    private SignalConfig() {
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads.
     */
    public static SignalConfig getInstance() {
        if (sInstance == null) {
            synchronized (SignalConfig.class) {
                if (sInstance == null) {
                    sInstance = new SignalConfig();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String appId, String deviceId) {
        // Keeps the application context so the singleton does not keep an Activity or another
        // shorter-lived context alive. context must not be null.
        this.mContext = context.getApplicationContext();
        this.mAppId = appId;
        this.mDeviceId = deviceId;
    }

    public SignalConfig setServerType(int serverType) {
        setServerUrl(serverType);
        return this;
    }

    public SignalConfig setOkHttpClient(OkHttpClient okHttpClient) {
        // Stored as given. If null is passed, getOkHttpClient returns null.
        mOkHttpClient = okHttpClient;
        return this;
    }

    public SignalConfig setLogDebug(boolean isDebug) {
        // Changes ZLog's global debug flag, not a field of this object.
        ZLog.setDebug(isDebug);
        return this;
    }

    private void setServerUrl(int serverType) {
        // Any unrecognised server type falls back to ZM_SERVER_FAT. Until setServerType is called,
        // the URL stays null.
        if (serverType == SERVER_FAT) {
            mServerUrl = ZM_SERVER_FAT;
        } else if (serverType == SERVER_UAT) {
            mServerUrl = ZM_SERVER_UAT;
        } else if (serverType == SERVER_PRD) {
            mServerUrl = ZM_SERVER_PRD;
        } else {
            mServerUrl = ZM_SERVER_FAT;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
