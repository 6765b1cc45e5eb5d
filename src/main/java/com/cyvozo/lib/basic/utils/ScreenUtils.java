/*
 * Converts between dp, sp and pixels using the display density, and reads screen width, height,
 * diagonal, resolution and status bar height. It also lays an activity's window out under a
 * transparent status bar. The context-free forms take their metrics from Utils.getContext()
 * resources, while getScreenWH asks the activity's own display. Width and height come straight
 * from DisplayMetrics, so they follow the current orientation.
 */
package com.cyvozo.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class ScreenUtils {

    public static int dp2px(float dpValue) {
        return dp2px(Utils.getContext(), dpValue);
    }

    public static int dp2px(int dpValue) {
        return dp2px(Utils.getContext(), (float) dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse: 100 px at density 3 gives 33.33 + 0.5, which
        // truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float sp2px(float spValue) {
        final float fontScale = Utils.getContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting. The float already has 0.5 added, so
        // 14 sp at 3 gives 42.5, and a caller casting to int gets the rounded 42.
        return spValue * fontScale + 0.5f;
    }

    public static int getScreenWidth() {
        return getScreenWidth(Utils.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(Utils.getContext());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width and height of the activity's display, in px.
     */
    public static int[] getScreenWH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the activity's display rather than the global resources used by
        // getScreenWidth.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen by name; an id of 0 means it isn't defined, and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Screen diagonal in inches, one decimal, e.g. "6.1".
     */
    public static String getScreenInch() {
        DisplayMetrics dm = Utils.getContext().getResources().getDisplayMetrics();
        // Pixels divided by dots per inch give each side in inches, and the diagonal is the root
        // of their squared sum. For example, 1080/400 = 2.7 and 2340/400 = 5.85 give about 6.44,
        // shown as "6.4".
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // Locale.US keeps the decimal separator a dot, even in locales that use a comma.
        return String.format(Locale.US, "%.1f", Math.sqrt(x + y));
    }

    /**
     * Resolution as "width*height" in px, e.g. "1080*2340".
     */
    public static String getScreenPx() {
        DisplayMetrics dm = Utils.getContext().getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Whether the content can be drawn under a transparent status bar (Android 5.0 and up).
     */
    public static boolean couldFullScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Lays the activity out under a transparent status bar.
     */
    public static void setActivityFullScreen(Activity activity) {
        if (!couldFullScreen()) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared, or it overrides the transparent colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
        // insets steady as bars show or hide. Setting these replaces any visibility flags already
        // on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A large or extra-large screen counts as a pad.
     */
    public static boolean isPad(Context context) {
        // Masks the size bits out of screenLayout; large and xlarge compare at or above LARGE,
        // while normal and small fall below it.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
