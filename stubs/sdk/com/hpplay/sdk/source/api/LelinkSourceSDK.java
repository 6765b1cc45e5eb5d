// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
// There is no local network with receivers here: binding succeeds, a search finishes with no
// devices, and casting to a receiver fails through the connect listener (a disconnect with an
// error), as the SDK reports an unreachable receiver.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkSourceSDK {
    public static final int CONNECT_ERROR_FAILED = -1;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private boolean debugMode;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        if (listener != null) {
            listener.onBindCallback(context != null);
        }
    }

    public void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.STATE_FINISHED, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void stopBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.STATE_STOPPED, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void startMirror(LelinkPlayerInfo info) {
        if (connectListener != null && info != null && info.getLelinkServiceInfo() != null) {
            connectListener.onDisconnect(info.getLelinkServiceInfo(), 0, CONNECT_ERROR_FAILED);
        }
    }

    public void stopPlay() {
    }

    public void disConnect(LelinkServiceInfo info) {
    }
}
