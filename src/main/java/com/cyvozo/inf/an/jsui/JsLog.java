/*
 * Forwards to Log.d only after setDebug(true), with a fixed label prepended to the message; the
 * flag starts false.
 */
package com.cyvozo.inf.an.jsui;

import android.util.Log;

public class JsLog {

    private static final String TAG = "JsUI , ";
    private static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, TAG + msg);
        }
    }
}
