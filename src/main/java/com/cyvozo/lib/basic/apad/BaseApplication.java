/*
 * Abstract multidex application that stores the application context and a cache path in statics
 * during onCreate. It then initializes shared preferences with the log tag and runs the subclass's
 * environment hook. After that it builds the app-wide dependency component and registers activity
 * lifecycle callbacks backed by the ActivityManager singleton. onTerminate unregisters the same
 * callbacks.
 */
package com.cyvozo.lib.basic.apad;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.cyvozo.lib.basic.apad.base.di.component.BaseComponent;
import com.cyvozo.lib.basic.apad.base.di.component.DaggerBaseComponent;
import com.cyvozo.lib.basic.apad.base.di.module.BaseModule;
import com.cyvozo.lib.basic.apad.common.ActivityManager;
import com.cyvozo.lib.basic.apad.common.BaseActivityLifecycleCallback;
import com.cyvozo.lib.basic.utils.AppUtils;
import com.cyvozo.lib.basic.utils.SPUtils;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Assigned from getSDCardPath in onCreate, and NetModule reads it to place the HTTP cache
     * directory, so it is null until onCreate runs.
     */
    public static String appSDPath;

    private static Context appContext;

    /**
     * Returns null if called before onCreate has assigned appContext.
     */
    public static Context getInstance() {
        return appContext;
    }

    protected BaseComponent baseComponent;

    private BaseActivityLifecycleCallback activityLifecycleCallbacks;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Set before the component is built so the cache directory is known when the cache is
        // first provided.
        appSDPath = getSDCardPath();

        SPUtils.init(getApplicationContext(), getLogTag());

        // The subclass hook runs after preferences are initialized and before the component
        // exists.
        initEnvironment();

        // 初始化所有的di组件
        baseComponent = DaggerBaseComponent.builder()
                .baseModule(new BaseModule(this))
                .build();

        // Kept in a field so onTerminate can unregister the very same instance.
        activityLifecycleCallbacks = new BaseActivityLifecycleCallback(ActivityManager.getInstance());

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        LoadedApkHuaWei.hookHuaWeiVerifier(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);

    }

    /**
     * 初始化环境
     */
    protected abstract void initEnvironment();


    /**
     * Defaults to the package name, which is the tag handed to SPUtils.init, so overriding it
     * changes that initialization.
     */
    protected String getLogTag() {
        return AppUtils.getAppPackageName(this);
    }

    protected String getSDCardPath() {
        return AppUtils.getAppCachePath(this);
    }

}
