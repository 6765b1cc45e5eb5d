/*
 * Wraps android.util.Log and adds a fixed prefix to every message. d and i print only while the
 * debug flag is set, but e always prints.
 */
package com.cyvozo.track.event;

import android.util.Log;

public class ZLog {
    private static final String TAG = "ZMTrack , ";
    /**
     * Starts as false, so d and i stay silent until setDebug(true) is called.
     */
    private static boolean sIsDebug;

    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static boolean isDebug() { return  sIsDebug; }

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            Log.d(tag, TAG + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) {
            Log.i(tag, TAG + msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, TAG + msg);
    }
}
