/*
 * Ties activity tracking to the Application's lifecycle events. Only creation and destruction
 * change the shared ActivityManager; the other events are ignored.
 */
package com.cyvozo.lib.basic.apad.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the application's ActivityManager in step with the activities' lives: added when created,
 * removed when destroyed.
 */
public class BaseActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Passed in rather than fetched here, so the manager this callback updates is the one it was
     * given.
     */
    private final ActivityManager activityManager;

    public BaseActivityLifecycleCallback(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check stops a second entry when the activity has already added itself
        // through BasicAppCompatActivity.
        if (!activityManager.contains(activity)) {
            activityManager.addActivity(activity);
        }
    }

    /**
     * Starting, resuming, pausing, stopping and saving state leave the list unchanged.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A single removal is enough, since the check above keeps this callback from adding the
        // same activity twice.
        activityManager.removeActivity(activity);
    }
}
