/*
 * Application subclass that keeps a list of activities, created in onCreate, and exposes the
 * session id that HeaderParams holds for the network layer. exit finishes each non-null listed
 * activity, empties the list and then kills the app's own process.
 */
package com.zenvevio.lib.core.application;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import java.util.ArrayList;
import java.util.List;

public class CoreApplication extends Application {
    /**
     * Null until onCreate runs init, so exit checks for null before iterating.
     */
    public List<Activity> activityManager;

    /**
     * 游客模式: no user has signed in, so there is no session.
     */
    public static boolean isVisitorModel() {
        return TextUtils.isEmpty(HeaderParams.mSessionId);
    }

    public static String getSessonId() {
        return HeaderParams.mSessionId;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }


    public void exit() {
        if (activityManager != null) {
            for (Activity activity : activityManager) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activityManager.clear();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void init() {
        activityManager = new ArrayList<>();
    }


}
