/*
 * Receives RTC engine events and passes each overridden callback on to whichever
 * BaseEngineEventHandlerFragment was last given to setFragment. While no fragment is set, or after
 * one is set to null, these events are dropped. onUserOffline passes on only the uid and leaves
 * out the reason. onRtcStats is delivered to the fragment as onUpdateSessionStats. Events that are
 * not overridden keep the default behaviour of IRtcEngineEventHandler.
 */
package com.zenvevio.lib.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public class MessageHandler extends IRtcEngineEventHandler {

    /**
     * Target of every forwarded event; it is replaced or cleared only through setFragment.
     */
    private BaseEngineEventHandlerFragment mHandlerFragment;

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Each callback reads the field once into a local, so the null check and the call use the
        // same reference.
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onUserOffline(uid);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onUpdateSessionStats(stats);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onError(int err) {
        BaseEngineEventHandlerFragment handler = getmHandlerFragment();
        if (handler != null) {
            handler.onError(err);
        }
    }

    /**
     * Accepts null, which makes later events no-ops.
     */
    public void setFragment(BaseEngineEventHandlerFragment fragment) {
        mHandlerFragment = fragment;
    }

    public BaseEngineEventHandlerFragment getmHandlerFragment() {
        return mHandlerFragment;
    }
}
