/*
 * Every getter and setter goes through getSp to the same private file, so all keys share one
 * namespace, and a key must be read back as the type it was written with. Each put commits
 * synchronously and returns whether the write succeeded, blocking the calling thread until it
 * finishes. A missing key returns the given default or, when none is given, null for strings, -1
 * for ints and longs, and false for booleans.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app in one SharedPreferences file. The forms without a Context use
 * Utils.getContext().
 */
public class PreferencesUtils {

    /**
     * Renaming this points every call at a new, empty file; values already stored stay in the old
     * one.
     */
    public static final String PREFERENCE_NAME = "zenvevio_preferences";

    private static SharedPreferences getSp(Context context) {
        // Looked up on every call; the framework caches the instance per name, so repeated lookups
        // stay cheap.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // String

    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the write finishes and returns false if it failed, unlike apply.
        return getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        return putString(Utils.getContext(), key, value);
    }

    public static String getString(String key) {
        return getString(Utils.getContext(), key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getString(Utils.getContext(), key, defaultValue);
    }

    // int

    public static boolean putInt(Context context, String key, int value) {
        return getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // With -1 as the default, a stored -1 and a missing key look the same.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return putInt(Utils.getContext(), key, value);
    }

    public static int getInt(String key) {
        return getInt(Utils.getContext(), key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(Utils.getContext(), key, defaultValue);
    }

    // long

    public static boolean putLong(Context context, String key, long value) {
        return getSp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // The same -1 default as getInt applies, with the same ambiguity.
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSp(context).getLong(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return putLong(Utils.getContext(), key, value);
    }

    public static long getLong(String key) {
        return getLong(Utils.getContext(), key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(Utils.getContext(), key, defaultValue);
    }

    // boolean

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // Gives false when the key is absent, like the Context-free getBoolean.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBoolean(Utils.getContext(), key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(Utils.getContext(), key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(Utils.getContext(), key, defaultValue);
    }
}
