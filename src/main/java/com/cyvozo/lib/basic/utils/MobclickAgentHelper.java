package com.cyvozo.lib.basic.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics through UMeng's MobclickAgent.
 */
public class MobclickAgentHelper {

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
