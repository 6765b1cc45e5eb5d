/*
 * Static helpers that read package and system facts from a Context; the version name and code come
 * from PackageUtils.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Package facts of the app, for the pad screens.
 */
public class AppUtils {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's cache folder on external storage, else its internal cache folder.
     */
    public static String getAppCachePath(Context context) {
        // The external cache is null when shared storage is not available, and the internal cache
        // is then used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A &lt;meta-data&gt; value of the application; null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed, or metaData would stay null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(key);
                // Non-string values are turned into text; for example, an integer 5 becomes "5".
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no value
        }
        // Returned when the key is absent, there is no meta-data bundle, or the package lookup
        // fails.
        return null;
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getAppVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return PackageUtils.getAppVersionCode(context);
    }

    /**
     * The Android version name, e.g. "12".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
