/*
 * A single shared logger that writes bridge errors under one fixed tag.
 */
package com.zenvevio.lib.zml.utils;

import android.util.Log;

/**
 * Log of the bridge traffic.
 */
public class LogUtil {

    private static final String TAG = "ZmlBridge";

    private static final LogUtil INSTANCE = new LogUtil();

    private LogUtil() {
    }

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void e(String msg) {
        // Null messages are skipped, as android.util.Log rejects a null message.
        if (msg != null) {
            Log.e(TAG, msg);
        }
    }
}
