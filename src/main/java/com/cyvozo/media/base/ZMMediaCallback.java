/*
 * Declares the one listener through which a media processor reports room, user, stream, device and
 * statistics events to the app. A processor keeps one implementation in its callback field, checks
 * it for null, and calls the matching method as each event happens, with the status types carrying
 * the numbers. The classroom activity does not implement this directly: it extends
 * DefaultZMMediaCallback and overrides only the surface-list and first-remote-frame methods.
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
 * Events of the media engine, sent by every processor to the app.
 */
public interface ZMMediaCallback {

    void onRoomJoined();

    /**
     * The talkcloud processor fills this map with the keys channel and reason.
     */
    void onRoomJoinedError(HashMap<String, String> info);

    void onUserJoined(String uid);

    void onUserExit(String uid);

    /**
     * The classroom activity posts this call to the UI thread and drops it if the activity is
     * already finishing, before it touches any view.
     */
    void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> surfaceViews);

    void onError(int errorCode, String msg);

    void onWarning(String warn);

    void onSignError(String msg);

    void onSignSuccess(String sign);

    void onPushStreamSuccess(long time);

    void onPushStreamFailed(String msg);

    void onPushAudioStreamSuccess(String msg);

    void onPushVideoStreamSuccess(String msg);

    void onNetworkQuality(ZMMediaNetworkQuality networkQuality);

    /**
     * The classroom activity gets call statistics and network quality from event-bus posts of
     * these same status types, not through these two methods.
     */
    void onRtcStats(ZMMediaRtcStats stats);

    void onAudioQuality(ZMMediaAudioQuality audioQuality);

    void onAudioVolumeIndication(ZMMediaAudioVolumeInfo audioVolumeInfo);

    void onLocalVideoStats(ZMMediaLocalVideoStats localVideoStats);

    void onRemoteVideoStats(ZMMediaRemoteVideoStats remoteVideoStats);

    void onFirstLocalVideoFrame(int elapsed);

    void onFirstLocalAudioFrame(int elapsed);

    /**
     * The classroom activity reacts to the first frame of any uid, without checking which user it
     * came from.
     */
    void onFirstRemoteVideoFrame(String uid, int elapsed);

    void onFirstRemoteAudioFrame(String uid, int elapsed);

    void onUserMuteAudio(String uid, boolean muted);

    void onUserMuteVideo(String uid, boolean muted);

    void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed);

    void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed);

    void onLocalAudioStateChanged(int state, int error);

    void onLocalVideoStateChanged(int state, int error);

    void onAudioRouteChanged(int routing);

    void onAudioMixingFinished();

    void onAudioMixingStateChanged(int state, int reason);

    void onAudioEffectFinished(int soundId);

    void onCameraFocusAreaChanged(Rect rect);

    void onCameraExposureAreaChanged(Rect rect);
}
