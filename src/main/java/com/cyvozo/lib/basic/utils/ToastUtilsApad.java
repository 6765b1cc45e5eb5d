/*
 * Static entry points for short, long or custom-duration toasts taking either a string or a string
 * resource id. Overloads without a position key pass OFFSET_ACTIVITY_CENTER. Every path skips
 * empty text and ends in showNoRepeatToast, which forwards the message and duration to
 * ToastUtil.showToast.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtilsApad {
    public static final String OFFSET_ACTIVITY_CENTER = "offset_activity_center";
    public static final String OFFSET_SUB_FRAGMENT_CENTER = "offset_sub_fragment_center";
    public static final String OFFSET_MSG_FRAGMENT_CENTER = "offset_msg_fragment_center";
    public static final String OFFSET_FRAGMENT_CENTER = "offset_fragment_center";

    public static void showToastShort(Context context, String str) {
        showToastShort(context, str, OFFSET_ACTIVITY_CENTER);
    }

    public static void showToastShort(Context context, int resId) {
        showToastShort(context, resId, OFFSET_ACTIVITY_CENTER);
    }

    public static void showToastLong(Context context, int resId) {
        showToastLong(context, resId, OFFSET_ACTIVITY_CENTER);
    }

    public static void showToastLong(Context context, String str) {
        showToastLong(context, str, OFFSET_ACTIVITY_CENTER);
    }

    public static void showToast(Context context, String str, int duration) {
        showToast(context, str, duration, OFFSET_ACTIVITY_CENTER);
    }

    /**
     * 显示 Toast
     */
    public static void showToastShort(Context context, String str, String value) {
        if (!TextUtils.isEmpty(str)) {
            showNoRepeatToast(context, str, Toast.LENGTH_SHORT, value);
        }
    }

    /**
     * 显示 Toast
     */
    public static void showToastShort(Context context, int resId, String value) {
        // The resource id is resolved through context before any null check, so these overloads
        // need a non-null context. The string is looked up twice, once for the empty check and
        // once to show it.
        if (!TextUtils.isEmpty(context.getString(resId))) {
            showNoRepeatToast(context, context.getString(resId), Toast.LENGTH_SHORT, value);
        }
    }

    /**
     * 显示 Toast
     */
    public static void showToastLong(Context context, int resId, String value) {
        if (!TextUtils.isEmpty(context.getString(resId))) {
            showNoRepeatToast(context, context.getString(resId), Toast.LENGTH_LONG, value);
        }
    }

    /**
     * 显示 Toast
     */
    public static void showToastLong(Context context, String str, String value) {
        if (!TextUtils.isEmpty(str)) {
            showNoRepeatToast(context, str, Toast.LENGTH_LONG, value);
        }
    }

    /**
     * 显示 Toast
     */
    public static void showToast(Context context, String str, int duration, String value) {
        if (!TextUtils.isEmpty(str)) {
            // duration is passed through unchanged, so it should be Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG, or whatever ToastUtil accepts.
            showNoRepeatToast(context, str, duration, value);
        }
    }

    /**
     * 显示Toast
     */
    private static void showNoRepeatToast(Context context, String msg, int duration, String position) {
        // A null context is skipped quietly here, which covers only the string overloads.
        if (!TextUtils.isEmpty(msg) && context != null) {
            ToastUtil.showToast(context, msg, duration);
        }
    }
}
