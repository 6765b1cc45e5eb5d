/*
 * Colours the status bar and switches its icon tone on an activity's window, with each change
 * applied at once to the current window.
 */
package com.cyvozo.lib.basic.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void setBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Uses the same flag order as setActivityFullScreen: translucent status off and bar
        // backgrounds on, or the colour is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark (true) or light status bar icons and text (Android 6.0 and up).
     */
    public static void setStatusBarFontDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so layout flags set elsewhere survive the change.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The flag is named for a light bar background, which is why setting it makes the
            // icons dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
