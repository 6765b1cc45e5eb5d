/*
 * Implements every ZMMediaCallback method with an empty body, so a subclass overrides only the
 * events it needs and all others are dropped silently. The class has no fields, so one instance
 * carries no state between events. Because nothing here calls super, an override does not need to
 * call the default method either.
 */
package com.cyvozo.media.base;

import android.graphics.Rect;

import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;

import java.util.HashMap;

/**
 * ZMMediaCallback that ignores every event; callers override the ones they need.
 */
public class DefaultZMMediaCallback implements ZMMediaCallback {

    @Override
    public void onRoomJoined() {
    }

    /**
     * The error details arrive as a string map, which the default discards.
     */
    @Override
    public void onRoomJoinedError(HashMap<String, String> info) {
    }

    @Override
    public void onUserJoined(String uid) {
    }

    @Override
    public void onUserExit(String uid) {
    }

    /**
     * The default ignores the surface map. An override that keeps the map must not assume it stays
     * unchanged after the call.
     */
    @Override
    public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> surfaceViews) {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onWarning(String warn) {
    }

    @Override
    public void onSignError(String msg) {
    }

    @Override
    public void onSignSuccess(String sign) {
    }

    /**
     * Gets a long time value and ignores it; the other push callbacks get a message string.
     */
    @Override
    public void onPushStreamSuccess(long time) {
    }

    @Override
    public void onPushStreamFailed(String msg) {
    }

    @Override
    public void onPushAudioStreamSuccess(String msg) {
    }

    @Override
    public void onPushVideoStreamSuccess(String msg) {
    }

    @Override
    public void onNetworkQuality(ZMMediaNetworkQuality networkQuality) {
    }

    @Override
    public void onRtcStats(ZMMediaRtcStats stats) {
    }

    @Override
    public void onAudioQuality(ZMMediaAudioQuality audioQuality) {
    }

    @Override
    public void onAudioVolumeIndication(ZMMediaAudioVolumeInfo audioVolumeInfo) {
    }

    @Override
    public void onLocalVideoStats(ZMMediaLocalVideoStats localVideoStats) {
    }

    @Override
    public void onRemoteVideoStats(ZMMediaRemoteVideoStats remoteVideoStats) {
    }

    /**
     * The first-frame callbacks carry an elapsed time in their int argument; the remote variants
     * also carry the uid as a string.
     */
    @Override
    public void onFirstLocalVideoFrame(int elapsed) {
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int elapsed) {
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {
    }

    @Override
    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onAudioMixingFinished() {
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
    }

    /**
     * The camera area callbacks get an android.graphics.Rect, which the defaults ignore.
     */
    @Override
    public void onCameraFocusAreaChanged(Rect rect) {
    }

    @Override
    public void onCameraExposureAreaChanged(Rect rect) {
    }
}
