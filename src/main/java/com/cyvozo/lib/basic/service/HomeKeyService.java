/*
 * Reports Home presses by listening for the system-dialog-close broadcast and checking its reason
 * extra. Setting a listener creates the receiver, startWatch registers it on the given Context,
 * and stopWatch unregisters it.
 */
package com.cyvozo.lib.basic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyService {

    private Context context;
    private InnerReceiver recevier;
    private IntentFilter filter;
    private OnHomePressedListener listener;

    public HomeKeyService(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Must come before startWatch, or start and stop do nothing. Calling it again after startWatch
     * replaces the receiver, and stopWatch then targets the new, unregistered one.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        recevier = new InnerReceiver();
    }

    public void startWatch() {
        if (recevier != null) {
            context.registerReceiver(recevier, filter);
        }
    }

    /**
     * Expects a matching startWatch; Android throws IllegalArgumentException when asked to
     * unregister a receiver that is not registered.
     */
    public void stopWatch() {
        if (recevier != null) {
            context.unregisterReceiver(recevier);
        }
    }

    class InnerReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the homekey reason triggers the callback; other reasons and a missing
                // listener are ignored.
                if (reason != null && listener != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        listener.onHomePressed();
                    }
                }
            }
        }
    }


    public interface OnHomePressedListener {
        void onHomePressed();
    }
}
