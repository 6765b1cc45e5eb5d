/*
 * Keeps one process-wide list of live activities, with each method synchronized so lifecycle
 * callbacks and activities on different threads can share it.
 */
package com.cyvozo.lib.basic.apad.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created: BaseActivityLifecycleCallback and
 * BasicAppCompatActivity add and remove them.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * It holds strong references, so each activity stays listed until removeActivity runs for it.
     * Duplicates are possible, because add does not check.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Matches by equals, which for activities means the same object.
     */
    public synchronized boolean contains(Activity activity) {
        return activities.contains(activity);
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes only the first matching entry; removing an activity that is not listed does
        // nothing.
        activities.remove(activity);
    }
}
