/*
 * Opens this app's details page in system settings, falling back to the general settings screen
 * when the details intent can't be started.
 */
package com.cyvozo.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app where the user grants permissions.
 */
public class PermissionSettingPage {

    public static void start(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs NEW_TASK, otherwise
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback adds NEW_TASK unconditionally, whatever kind of context was passed.
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
