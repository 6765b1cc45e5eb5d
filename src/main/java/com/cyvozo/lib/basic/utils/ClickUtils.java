package com.cyvozo.lib.basic.utils;

import android.view.View;

public class ClickUtils {

    private static int mLastClickViewId;

    private static long mLastClickTime;

    /**
     * Only a repeat click on the same view id within interval ms counts as a double click; a
     * blocked click does not restart the window.
     */
    public static boolean isFastDoubleClick(View v, long interval) {
        int viewId = v.getId();
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (Math.abs(timeD) < interval && viewId == mLastClickViewId) {
            return true;
        } else {
            mLastClickTime = time;
            mLastClickViewId = viewId;
            return false;
        }
    }

    /**
     * Uses the same last-click time as the per-view check, so either method's call can block the
     * other for 1000 ms.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (Math.abs(timeD) < 1000) {
            return true;
        } else {
            mLastClickTime = time;
            return false;
        }
    }
}
