/*
 * Switches a video screen between full screen and normal by hiding or showing the support action
 * bar and setting or clearing the window's full-screen flag. It also formats play times for
 * display.
 */
package com.cyvozo.lib.basic.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class VideoUtil {

    /**
     * Full screen for video: hides the action bar and the status bar.
     */
    public static void hideActionBar(Activity activity) {
        // Only AppCompatActivity has a support action bar; other activities get only the window
        // flag.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Back from full screen: shows the action bar and the status bar again.
     */
    public static void showActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        // Negative input counts as zero. Example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min
        // and 5 s, so "01:02:05"; 65,000 ms gives "01:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps ASCII digits in every locale. Hours are not capped, so 100 hours
            // print as "100:00:00".
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
