/*
 * Keeps a process-wide instance over one named preferences file. init must run before getSpUtils,
 * and a later init replaces the instance with one over the new name. Writes use apply, so put
 * returns at once and the disk write finishes in the background.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file named at init; getSpUtils() gives the instance after init.
 */
public class SPUtils {

    private static SPUtils spUtils;

    private final SharedPreferences sp;

    private SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String name) {
        // Keeps the application context so that the static instance doesn't hold on to an
        // activity.
        spUtils = new SPUtils(context.getApplicationContext(), name);
    }

    public static SPUtils getSpUtils() {
        if (spUtils == null) {
            throw new IllegalStateException("call SPUtils.init(context, name) first");
        }
        return spUtils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when absent.
     */
    public String getString(String key) {
        // A stored empty string and a missing key both give "".
        return sp.getString(key, "");
    }

    /**
     * false when absent.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
