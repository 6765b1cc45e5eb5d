/*
 * Returns null if Utils has no context yet, otherwise the application context cast to Application.
 * ToastManager uses it for both the toast view and the Toast.
 */
package com.zenvevio.course.am.currentlesson.util;

import android.app.Application;
import android.content.Context;

import com.cyvozo.lib.basic.utils.Utils;

/**
 * Gives the in-class toasts the application context (set up by the base kit's Utils.init).
 */
public class ToastHelper {

    public static Application getApp() {
        Context context = Utils.getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }
}
