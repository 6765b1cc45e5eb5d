/*
 * Gates debug and error logging on the tracker's log switch: d and e drop their message until init
 * has received a tracker, and whenever that tracker's isLogOpen returns false. All output uses one
 * fixed tag.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.util.Log;

import com.cyvozo.tracker2.am.base.ZMTracker;

public class ZMTrackerLog {

    private static final String TAG = "zmtracker2";
    private static ZMTracker zmTracker;

    private ZMTrackerLog() {

    }

    public static void init(ZMTracker _zmTracker) {
        ZMTrackerLog.zmTracker = _zmTracker;
    }

    public static void d(String msg) {
        try {
            if (zmTracker == null) return;
            if (zmTracker.isLogOpen()) {
                Log.d(TAG, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String msg) {
        try {
            if (zmTracker == null) return;
            if (zmTracker.isLogOpen()) {
                Log.e(TAG, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
