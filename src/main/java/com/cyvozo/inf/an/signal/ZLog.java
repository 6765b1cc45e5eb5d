/*
 * Debug logging that writes to Logcat only after setDebug(true) and prefixes every message with a
 * fixed tag.
 */
package com.cyvozo.inf.an.signal;

import android.util.Log;

public class ZLog {

    private static final String TAG = "Signal , ";

    /**
     * Defaults to false, so every call logs nothing until setDebug(true).
     */
    private static boolean isDebug = false;

    static void setDebug(boolean debug) {
        ZLog.isDebug = debug;
    }

    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, TAG + message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (isDebug) {
            Log.d(tag, TAG + message, throwable);
        }
    }

}
