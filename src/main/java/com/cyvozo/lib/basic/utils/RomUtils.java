/*
 * Each check compares Build.MANUFACTURER against a fixed lower-case name ignoring case, so "Vivo"
 * and "VIVO" both match.
 */
package com.cyvozo.lib.basic.utils;

import android.os.Build;

/**
 * Which vendor system the device runs, by its manufacturer.
 */
public class RomUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
