/*
 * Static wrappers over android.util.Log that print only while the Debuggable flag is true, plus a
 * helper that splits long HTTP text into loggable chunks.
 */
package com.cyvozo.lib.basic.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = LogUtils.class.getSimpleName();
    /**
     * This flag is public and mutable, and every method checks it at call time, so changing it
     * takes effect immediately.
     */
    public static boolean Debuggable = false; // Debugging/Release

    public static final int V = 1;
    public static final int D = 2;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;

    public static void v(String s) {
        printLog(V, TAG, s);
    }

    public static void v(String tag, String s) {
        printLog(V, tag, s);
    }

    public static void d(String s) {
        printLog(D, TAG, s);
    }

    public static void d(String tag, String s) {
        printLog(D, tag, s);
    }

    public static void i(String s) {
        printLog(I, TAG, s);
    }

    public static void i(String tag, String s) {
        printLog(I, tag, s);
    }


    public static void w(String s) {
        printLog(W, TAG, s);
    }

    public static void w(String tag, String s) {
        printLog(W, tag, s);
    }


    public static void e(String s) {
        printLog(E, TAG, s);
    }

    public static void e(String tag, String s) {
        printLog(E, tag, s);
    }


    /**
     * Levels outside V to E match no case and print nothing. The one-argument overloads use this
     * class's simple name as the tag.
     */
    public static void printLog(int level, String tag, String s) {
        if (!Debuggable) return;
        switch (level) {
            case V:
                Log.v(tag, s);
                break;
            case D:
                Log.d(tag, s);
                break;
            case I:
                Log.i(tag, s);
                break;
            case W:
                Log.w(tag, s);
                break;
            case E:
                Log.e(tag, s);
                break;
        }
    }

    /**
     * Each newline-separated line is logged separately at debug level under the tag http, in
     * 2001-character pieces: a 4500-character line gives pieces of 2001, 2001 and 498. Nothing
     * shows unless Debuggable is set.
     */
    public static void httpLog(String message) {
        String[] arr = message.split("\n");
        for (String str : arr) {
            while (str.length() > 2001) {
                LogUtils.d("http", "|| " + str.substring(0, 2001));
                str = str.substring(2001);
            }
            LogUtils.d("http", "|| " + str);
        }
    }

}
