/*
 * Turns the speakerphone off while a headset is plugged in and back on when it is pulled out, for
 * as long as the receiver is registered. Each change is reported through ReportStatus.PdS when a
 * reporter was given. registerHeadset and unRegisterHeadset should bracket the time audio is
 * active; the registered flag makes repeated calls to either one harmless.
 */
package com.example.zmWebrtcSdkLibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Routes audio to the speaker unless a headset is plugged in, following the headset plug broadcasts.
 */
public class HeadsetDeal {
    private static final String TAG = "HeadsetDeal";
    private final Context context;
    private final ReportStatus reportStatus;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                return;
            }
            // A missing state extra reads as 0, so it counts as unplugged and the speaker is
            // switched on.
            boolean plugged = intent.getIntExtra("state", 0) == 1;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(!plugged);
            }
            if (reportStatus != null) {
                reportStatus.PdS(TAG, "headset plugged: " + plugged);
            }
        }
    };

    public HeadsetDeal(Context context, ReportStatus reportStatus) {
        // The application context is kept so the receiver does not hold on to an activity;
        // registering and unregistering both go through this same context.
        this.context = context.getApplicationContext();
        this.reportStatus = reportStatus;
    }

    public void registerHeadset() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            registered = true;
        }
    }

    public void unRegisterHeadset() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
