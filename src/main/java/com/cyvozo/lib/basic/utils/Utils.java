/*
 * Keeps one process-wide application context for the static helpers to read; init must run before
 * any getContext call, which throws until then.
 */
package com.cyvozo.lib.basic.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the static helpers of this package. The Application calls
 * init(Context) once in onCreate; getContext() returns that context afterwards.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        // Stores the application context, so an activity passed in is not kept by the static
        // field; it falls back to the given context.
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("call Utils.init(context) first");
    }
}
