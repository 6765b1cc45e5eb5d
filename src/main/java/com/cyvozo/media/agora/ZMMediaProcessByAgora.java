/*
 * Media processor built on RtcEngine. setUp reads options from channelInfo, chooses the room user
 * id, and creates the engine with an EventHandler that relays engine callbacks back through the
 * StateChangeListener methods below. joinRoom must follow setUp; it adds the local preview for
 * non-watchers and joins the channel. Join success arrives later through onJoinChannelSuccess. The
 * inherited views map, keyed by uid string, is shared with the base class: every put or remove is
 * followed by notifyViewAdd or notifyViewRemove and then notifyViewsChange. onLifecycleDestroy
 * leaves the channel, destroys the engine and clears the map.
 */
package com.cyvozo.media.agora;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;

import java.util.HashMap;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 声网 processor: joins the Agora channel named by roomId with the uid of the user, shows the local
 * preview and one view per remote user, and forwards the engine events through EventHandler.
 */
public class ZMMediaProcessByAgora extends DefaultZMMediaProcessor implements EventHandler.StateChangeListener {

    private static final String TAG = "ZMMediaProcessByAgora";

    /**
     * Null before setUp, after a failed creation and after destroy. Every use checks for null
     * first.
     */
    private RtcEngine rtcEngine;
    private EventHandler eventHandler;
    /**
     * Empty until setUp. Watchers get the watcher uid; other users get an id derived from "mobile"
     * and "uid" in channelInfo.
     */
    private String roomUserId = "";

    public ZMMediaProcessByAgora(Context context, HashMap<String, String> channelInfo) {
        super("agora", context, channelInfo);
    }

    @Override
    public void setUp(Context context) {
        super.setUp(context);
        Dog.i(TAG, "init ZMMediaProcessByAgora=" + channelInfo);
        // These check calls read channelInfo and run before roleOfWatcher, isChangeUidMode and
        // getGetAudioVolumeIndication are consulted below.
        checkRole(channelInfo);
        checkJustLocalPreview(channelInfo);
        checkChangeUid(channelInfo);
        checkVideoProfile(channelInfo);
        checkAudioVolumeIndication(channelInfo);
        if (roleOfWatcher()) {
            roomUserId = String.valueOf(ZMMediaHelper.getWatcherUid());
        } else {
            roomUserId = ZMMediaHelper.getUidByPhoneNumberStr(channelInfo.get("mobile"), isChangeUidMode(), channelInfo.get("uid"));
        }
        // The handler is created before the engine because RtcEngine.create takes it. It gets the
        // current callback now, and setCallback updates it if the callback is replaced later.
        eventHandler = new EventHandler(this);
        eventHandler.setCallback(callback);
        try {
            // Any exception during creation or configuration leaves rtcEngine null. joinRoom then
            // reports JOIN_ROOM_FAILED instead of using a half-built engine.
            rtcEngine = RtcEngine.create(context, channelInfo.get("appid"), eventHandler);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // Uses the live broadcasting profile: watchers join as audience, all others as
            // broadcaster.
            rtcEngine.setClientRole(roleOfWatcher() ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER);
            rtcEngine.enableVideo();
            rtcEngine.enableAudioVolumeIndication(getGetAudioVolumeIndication(), 3, false);
            // The optional "bbk" value is passed unchanged to setParameters and is skipped when
            // null or empty.
            String bbk = channelInfo.get("bbk");
            if (!TextUtils.isEmpty(bbk)) {
                rtcEngine.setParameters(bbk);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "agora init error " + e.getMessage());
            rtcEngine = null;
        }
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        // Before setUp, eventHandler is null, and setUp later hands the stored callback to the
        // handler it creates.
        super.setCallback(callback);
        if (eventHandler != null) {
            eventHandler.setCallback(callback);
        }
    }

    @Override
    public void joinRoom() {
        if (rtcEngine == null) {
            Dog.e(TAG, "joinRoom: engine is null");
            onStateChange(ZMMediaCoreEvent.JOIN_ROOM_FAILED);
            return;
        }
        // Records the start time so that JOIN_ROOM_SUCCESS can report the elapsed time through
        // getJoinRoomTimeDiff.
        initJoinRoomTime();
        onStateChange(ZMMediaCoreEvent.JOIN_ROOM);
        if (!roleOfWatcher()) {
            setupLocalVideo();
        }
        // A non-numeric id becomes 0 (see parseUid).
        int uid = parseUid(roomUserId);
        // The token comes from "key_of_token" and the channel name from getRoomId. A negative
        // result is an immediate failure; a non-negative one only means the request was accepted.
        int result = rtcEngine.joinChannel(channelInfo.get("key_of_token"), getRoomId(), "", uid);
        Dog.i(TAG, "joinChannel room=" + getRoomId() + ",uid=" + uid + ",result=" + result);
        if (result < 0) {
            onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, "code", String.valueOf(result));
        }
    }

    private void setupLocalVideo() {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getContext());
        // The local canvas uses uid 0. The view itself is stored under roomUserId.
        rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        rtcEngine.startPreview();
        ZMSurfaceViewImpl view = new ZMSurfaceViewImpl(surfaceView, roomUserId);
        // The view is put in the map before listeners are notified, so they already find it in
        // views.
        views.put(roomUserId, view);
        notifyViewAdd(new ViewAddEvent(roomUserId, view));
        notifyViewsChange();
    }

    private void setupRemoteVideo(String uid) {
        // Both onUserJoined and onFirstRemoteVideoDecoded call this method, so the containsKey
        // check keeps one view per uid.
        if (rtcEngine == null || views.containsKey(uid)) {
            return;
        }
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getContext());
        rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, parseUid(uid)));
        ZMSurfaceViewImpl view = new ZMSurfaceViewImpl(surfaceView, uid);
        views.put(uid, view);
        notifyViewAdd(new ViewAddEvent(uid, view));
        notifyViewsChange();
    }

    private void removeRemoteVideo(String uid) {
        // An unknown uid removes nothing and sends no notification. A known one is detached from
        // its parent before listeners hear of the removal.
        ZMSurfaceViewImpl view = (ZMSurfaceViewImpl) views.remove(uid);
        if (view != null) {
            removeViewParent(view.getSurfaceView());
            notifyViewRemove(new ViewRemoveEvent(uid, view));
            notifyViewsChange();
        }
    }

    /**
     * Any failure, including null, gives 0. For example, "12345" gives 12345, while "abc" and
     * "3000000000" (above Integer.MAX_VALUE) both give 0.
     */
    private int parseUid(String uid) {
        try {
            return Integer.parseInt(uid);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void openLocalVideo() {
        if (rtcEngine != null) {
            // enableLocalVideo switches capture and muteLocalVideoStream switches sending;
            // closeLocalVideo undoes both together. The state update and the mute event run even
            // when there is no engine.
            rtcEngine.enableLocalVideo(true);
            rtcEngine.muteLocalVideoStream(false);
        }
        toOpenLocalVideo();
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalVideo() {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(false);
            rtcEngine.muteLocalVideoStream(true);
        }
        toCloseLocalVideo();
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
    }

    @Override
    public void openLocalAudio() {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(false);
        }
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalAudio() {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(true);
        }
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
    }

    @Override
    public void pauseLocalCamera() {
        if (rtcEngine != null) {
            // Only stops capture. It changes neither the mute state nor the base-class flags, and
            // sends no event.
            rtcEngine.enableLocalVideo(false);
        }
    }

    @Override
    public void resumeLocalCamera() {
        // Capture restarts only if closeLocalVideo has not switched local video off.
        if (rtcEngine != null && !localVideoClose) {
            rtcEngine.enableLocalVideo(true);
        }
    }

    @Override
    public void onLifecycleDestroy() {
        // LEAVE_ROOM is reported only when an engine existed. RtcEngine.destroy is called in every
        // case, and the views are cleared before the base-class cleanup.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            onStateChange(ZMMediaCoreEvent.LEAVE_ROOM);
        }
        if (eventHandler != null) {
            eventHandler.onFinish();
        }
        RtcEngine.destroy();
        rtcEngine = null;
        views.clear();
        super.onLifecycleDestroy();
    }

    @Override
    public String getLessonUid() {
        return channelInfo.get("lesson_uid");
    }

    @Override
    public String getRoomId() {
        String roomId = channelInfo.get("roomId");
        // Falls back to "lesson_uid" when "roomId" is missing or empty.
        return TextUtils.isEmpty(roomId) ? channelInfo.get("lesson_uid") : roomId;
    }

    @Override
    public String getRoomUserId() {
        return roomUserId;
    }

    //-------------------------------------- EventHandler.StateChangeListener --------------------------------------

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void checkNetworkQuality(String uid, int rx, int tx) {
    }

    @Override
    public void checkLocalVideo(int fps) {
    }

    @Override
    public void checkRemoteVideo(int uid, int fps) {
    }

    @Override
    public void checkRemoteAudio(int uid, int loss, int jitter, int delay, int audioQuality, int avsync, int count) {
    }

    @Override
    public void checkRemoteVideo2(int uid, int delay, int width, int height, int avsync, int count, int stream, int receivedBitrate, int decoderOutputFrameRate) {
    }

    @Override
    public void checkCPUAndUsers(int users, double cpu) {
    }

    @Override
    public void checkRemoteVideoStateChanged(int uid, int reason) {
    }

    @Override
    public void onJoinChannelSuccess(String uid, int elapsed) {
        // Marks the join as done in the base class and reports the time since initJoinRoomTime.
        setJoinRoomSuccess();
        onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, getJoinRoomTimeDiff());
    }

    @Override
    public void onRejoinChannelSuccess(String uid, int elapsed) {
    }

    @Override
    public void onWarning(String warn) {
    }

    @Override
    public void onError(int err) {
        // Every engine error is forwarded as ROOM_OCCURRED_ERROR with its numeric code; the room
        // state itself is not changed here.
        onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "code", String.valueOf(err));
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onFirstLocalVideoFrame(int elapsed) {
        setLocalVideoSuccess();
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int elapsed) {
        setRemoteUserVideoState(uid, true);
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
        setRemoteUserAudioState(uid, true);
    }

    @Override
    public void onUserOffline(String uid) {
        // The base-class user state is updated first, then the user's view is removed and
        // listeners are notified.
        remoteUserExit(uid);
        removeRemoteVideo(uid);
    }

    @Override
    public void onUserJoined(String uid, int elapsed) {
        // A joined user gets a view immediately. If a first decoded frame arrives before any join
        // event, that also creates the view, and the guard in setupRemoteVideo stops a second one.
        trackRemoteUserJoin(uid);
        setupRemoteVideo(uid);
    }

    @Override
    public void onFirstRemoteVideoDecoded(String uid) {
        setupRemoteVideo(uid);
    }

    @Override
    public void onMicrophoneEnabled(boolean enable) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onUserEnableVideo(String uid, boolean enabled) {
    }

    @Override
    public void onUserEnableLocalVideo(String uid, boolean enabled) {
    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {
        setRemoteUserVideoMute(uid, muted);
    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
        setRemoteUserAudioMute(uid, muted);
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        setLocalAudioSuccess();
    }

    @Override
    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onLocalAudioStateChanged(int state, int errorCode) {
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }
}
