/*
 * Registers a connectivity receiver in onCreate and removes it in onDestroy, so it reports only
 * while the service runs. For each connectivity broadcast it asks getState for the current network
 * and sends the result twice. onBind returns null, so the service can only be started, not bound.
 */
package com.cyvozo.lib.basic.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * While started, watches connectivity changes and broadcasts each one as
 * ACTION_NETWORK_STATE with the int extra "networkStatus": 2 Wi-Fi, 1 another network (mobile),
 * 3 no connection. It is sent both locally (LocalBroadcastManager) and as an app broadcast.
 */
public class NetworkStateService extends Service {

    public static final String ACTION_NETWORK_STATE = "com.text.android.network.state";
    public static final String EXTRA_NETWORK_STATUS = "networkStatus";

    public static final int STATE_MOBILE = 1;
    public static final int STATE_WIFI = 2;
    public static final int STATE_NONE = 3;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Intent state = new Intent(ACTION_NETWORK_STATE);
                state.putExtra(EXTRA_NETWORK_STATUS, getState(context));
                LocalBroadcastManager.getInstance(context).sendBroadcast(state);
                // Copies the local intent and limits the global one to this app's own package, so
                // other apps do not receive it.
                Intent appState = new Intent(state);
                appState.setPackage(context.getPackageName());
                context.sendBroadcast(appState);
            }
        }
    };

    private static int getState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as STATE_NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        // Every connected type other than Wi-Fi, Ethernet included, maps to STATE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
