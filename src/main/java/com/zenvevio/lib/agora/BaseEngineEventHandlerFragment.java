/*
 * Base page for Agora engine events: every callback has an empty body, so a subclass overrides
 * only the events it reacts to and ignores the rest.
 */
package com.zenvevio.lib.agora;

import com.cyvozo.lib.basic.basecomponents.BaseFragment;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * A page that hears the Agora engine's events, which MessageHandler hands on while the page is
 * registered with AgoraApplication; each event does nothing unless the page overrides it.
 */
public abstract class BaseEngineEventHandlerFragment extends BaseFragment {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * Receives only the remote user's uid; no reason or elapsed time comes with it.
     */
    public void onUserOffline(int uid) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUpdateSessionStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onError(int err) {
    }
}
