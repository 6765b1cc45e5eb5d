/*
 * Static wrapper over android.util.Log. The one-argument methods use the "zm_media" tag. Info
 * messages are skipped once release is true, while error messages are always written.
 * String.valueOf turns a null message into the text "null", so Log never receives null.
 */
package com.cyvozo.media.base;

import android.util.Log;

/**
 * Log of the media library under the tag "zm_media"; in release mode only errors are written.
 */
public class Dog {
    private static final String TAG = "zm_media";
    /**
     * A single global switch, false by default, so info logging stays on until setRelease(true) is
     * called.
     */
    private static boolean release = false;

    public static void setRelease(boolean isRelease) {
        release = isRelease;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!release) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
