// Stand-in for the WorkSpace report SDK (com.zm.worklibrary), which Maven Central does not serve:
// the Kotlin object that holds what a report is about (app, user, device).
package com.zm.worklibrary;

import android.content.Context;

public final class WorkSpaceConfig {
    public static final WorkSpaceConfig INSTANCE = new WorkSpaceConfig();

    private String appId;
    private String userId;
    private String deviceId;
    private String iMei;
    private Context context;

    private WorkSpaceConfig() {
    }

    public WorkSpaceConfig appId(String appId) {
        this.appId = appId;
        return this;
    }

    public WorkSpaceConfig userId(String userId) {
        this.userId = userId;
        return this;
    }

    public WorkSpaceConfig deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public WorkSpaceConfig iMei(String iMei) {
        this.iMei = iMei;
        return this;
    }

    public WorkSpaceConfig context(Context context) {
        this.context = context;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIMei() {
        return iMei;
    }

    public Context getContext() {
        return context;
    }
}
