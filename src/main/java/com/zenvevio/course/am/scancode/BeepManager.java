/*
 * Plays no sound. vibrate is set to true both on construction and by updatePrefs, so every call to
 * playBeepSoundAndVibrate vibrates for 200 ms. The methods share the object's lock.
 */
package com.zenvevio.course.am.scancode;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Confirms a decoded code to the user with a short vibration.
 */
final class BeepManager {

    private final Activity activity;
    private boolean vibrate;

    BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    synchronized void updatePrefs() {
        vibrate = true;
    }

    synchronized void playBeepSoundAndVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // getSystemService may return null where the service is absent; nothing happens in
            // that case.
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    synchronized void close() {
    }
}
