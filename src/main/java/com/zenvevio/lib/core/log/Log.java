/*
 * Static log calls with the same names and arguments as before, each passing its arguments
 * straight to the LogUtils method of the same name; only d has a form without a tag.
 */
package com.zenvevio.lib.core.log;

import com.cyvozo.lib.basic.log.LogUtils;

/**
 * The older library's log calls (message, or tag and message), handed on to {@link LogUtils}.
 */
public class Log {

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.d(msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
