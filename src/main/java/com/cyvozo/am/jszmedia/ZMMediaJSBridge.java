/*
 * Connects a web page's JavaScript to the media engine singleton in both directions. Handlers
 * registered on the web view parse JSON payloads with Gson, drive the engine and reply with a
 * fixed ok result. The engine callback turns join, first-frame, exit and statistics events into
 * JSON and calls named JavaScript handlers on the UI thread. The shared state is the bound
 * Application, Activity, root FrameLayout and web view, the last join payload, and two maps: one
 * from each uid to its engine surface and one to the layout container it should appear in. init,
 * bindActivity and bindWebview must run before the page calls join_channel_with_param, and
 * onDestroy unregisters the handlers, drops the bindings and destroys the engine session.
 */
package com.cyvozo.am.jszmedia;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyvozo.am.jszmedia.action.ActionEnable;
import com.cyvozo.am.jszmedia.action.ActionJoinChannel;
import com.cyvozo.am.jszmedia.action.ActionMute;
import com.cyvozo.am.jszmedia.action.ActionPlayAudioMixing;
import com.cyvozo.am.jszmedia.action.ActionPlayEffect;
import com.cyvozo.am.jszmedia.action.ActionPlayPauseEffect;
import com.cyvozo.am.jszmedia.action.ActionSetAudioMixingPosition;
import com.cyvozo.am.jszmedia.action.ActionStartAudioMixing;
import com.cyvozo.am.jszmedia.action.ActionStopEffect;
import com.cyvozo.am.jszmedia.action.ActionUid;
import com.cyvozo.am.jszmedia.action.ActionUidMute;
import com.cyvozo.am.jszmedia.action.ActionUidViewId;
import com.cyvozo.am.jszmedia.action.ActionUploadLog;
import com.cyvozo.am.jszmedia.action.ActionVideoParam;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResult;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultAudioQuality;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultAudioVolume;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultLocalVideoStats;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultNetworkQuality;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultRemoteVideoStats;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultRtcStatus;
import com.cyvozo.am.jszmedia.result.ZMMediaJSResultUid;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.impl.IWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZMMediaJSBridge {
    /**
     * Sent as sdk_version in every tracking record once a channel has been joined (see
     * buildBaseMap).
     */
    private static final String VERSION = "1.1.7";

    private ZMMediaJSBridge() {}

    /**
     * Only gates the Log.i output of log(); tracking through track() runs whatever this flag is.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The instance is created on first use by the holder class's static initializer, which the JVM
     * runs once and thread-safely.
     */
    public static ZMMediaJSBridge getInstance() {
        return ZMMediaJSBridgeHolder.instance;
    }

    private static class ZMMediaJSBridgeHolder {
        private static final ZMMediaJSBridge instance = new ZMMediaJSBridge();
    }

    /**
     * If bindWebview was never called, the loop dereferences a null web view; the exception is
     * caught, so the bindings are still cleared and the engine is still destroyed. Names come from
     * the handlers array, so only names listed there are unregistered.
     */
    public void onDestroy() {
        try {
            for (String key : handlers) {
                bridgeWebView.unregisterHandler(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Once these are null, every later bridgeResponse returns without posting, and runnables
        // already queued skip the web view because they check it again.
        activity = null;
        rootView = null;
        bridgeWebView = null;
        clearViews();

        ZMMediaEngine.getInstance().onLifecycleDestroy();
    }

    /**
     * Empties the surface map last received from the engine and the uid-to-container map. Surfaces
     * already added to containers stay attached; removeMediaViews is what detaches them.
     */
    private void clearViews() {
        try {
            if (views != null) {
                views.clear();
            }

            if (mediaVideoViews != null) {
                mediaVideoViews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String msg) {
        if (debug) {
            Log.i("ZMMediaJSBridge", msg);
        }
    }

    /**
     * The Application is handed to initChannel when the page joins, so it must be set before
     * join_channel_with_param arrives.
     */
    public void init(Application app) {
        this.app = app;
    }

    /**
     * The Activity resolves container ids in findViewById. The FrameLayout is the view used to
     * post events onto the UI thread, and the view whose children removeMediaViews clears.
     */
    public void bindActivity(Activity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.rootView = frameLayout;
    }

    /**
     * Every name registered here also appears in the handlers array, which onDestroy uses to
     * unregister them.
     */
    public void bindWebview(IWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
        this.bridgeWebView.registerHandler("join_channel_with_param", joinChannel);
        this.bridgeWebView.registerHandler("leave_channel", leaveChannel);

        this.bridgeWebView.registerHandler("set_enable_video", setEnableVideo);
        this.bridgeWebView.registerHandler("mute_local_audio_stream", muteLocalAudioStream);
        this.bridgeWebView.registerHandler("mute_remote_audio", muteRemoteAudio);
        this.bridgeWebView.registerHandler("open_remote_video", openRemoteVideo);
        this.bridgeWebView.registerHandler("close_remote_video", closeRemoteVideo);
        this.bridgeWebView.registerHandler("set_video_with_param", setVideoWithParam);
        this.bridgeWebView.registerHandler("play_effect", playEffect);
        this.bridgeWebView.registerHandler("play_pause_effect", playPauseEffect);
        this.bridgeWebView.registerHandler("stop_effect", stopEffect);
        this.bridgeWebView.registerHandler("stop_all_effect", stopAllEffect);
        this.bridgeWebView.registerHandler("start_audio_mixing", startAudioMixing);
        this.bridgeWebView.registerHandler("play_audio_mixing", playAudioMixing);
        this.bridgeWebView.registerHandler("set_audio_mixing_position", setAudioMixingPosition);
        this.bridgeWebView.registerHandler("stop_mixing", stopMixing);
        this.bridgeWebView.registerHandler("upload_log", uploadLog);
    }

    /**
     * Records the local user's role, uid and container id, registers the local user with the
     * engine, builds the channel description from the payload and joins. The local uid also fills
     * the channel's mobile field. The callback is attached before setUpAndJoinRoom, so join and
     * first-frame events reach zmMediaCallback.
     */
    private void setMediaChannel(ActionJoinChannel action) {
        log("ActionJoinChannel = " + action);
        log("rootViewId = " + rootViewId);
        String classType = action.classType;
        ActionJoinChannel.UserInfo u = action.userInfo;
        this.currentRole = u.role;
        this.currentUid = u.uid;
        this.localVideoViewId = action.viewId;
        this.joinAction = action;
        ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean("", currentUid, currentRole, "1"));

        ZMMediaChannel channel = new ZMMediaChannel()
                .setChannelName(action.channelName)
                .setLessonUid(action.roomid)
                .setAppId(action.appid)
                .setToken(action.token)
                .setLessonInfo(action.lessonType)
                .setClassInfo(action.classType)
                .setBU(action.buType)
                .setBusinessType(action.buClassType)
                .setUid(currentUid)
                .setChangeUid(false)
                .setMobile(currentUid);

        // Only a class type of exactly "one_to_more" marks the channel as a live broadcast; any
        // other value, including null, leaves that setting unset.
        if ("one_to_more".equals(classType)) {
            channel.setLiveBroadcaster("1");
        }

        // Records local uid → container before joining, so that when the engine later reports a
        // surface for this uid, notifyUidAddSf already knows where to put it. If no surface map
        // has arrived yet, addVideoSf only records the mapping and returns.
        addVideoSf(currentUid, localVideoViewId);
        ZMMediaEngine.getInstance().initChannel(app, channel).setCallback(zmMediaCallback).setUpAndJoinRoom();
    }

    /**
     * All six convertAndPost overloads post to the same JS handler,
     * on_channel_remote_status_callback, and the page tells them apart by logType. This one
     * forwards one remote user's received bitrate and frame rate.
     */
    private void convertAndPost(ZMMediaRemoteVideoStats stats) {
        ZMMediaJSResultRemoteVideoStats result = new ZMMediaJSResultRemoteVideoStats();
        result.logType = "onRemoteVideoStats";
        result.uid = stats.uid;
        ZMMediaJSResultRemoteVideoStats.Info info = new ZMMediaJSResultRemoteVideoStats.Info();
        info.receivedBitrate = stats.receivedBitrate;
        info.receivedFrameRate = stats.receivedFrameRate;
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    /**
     * Local video stats carry no uid; only sent bitrate and frame rate are forwarded.
     */
    private void convertAndPost(ZMMediaLocalVideoStats stats) {
        ZMMediaJSResultLocalVideoStats result = new ZMMediaJSResultLocalVideoStats();
        result.logType = "onLocalVideoStats";
        ZMMediaJSResultLocalVideoStats.Info info = new ZMMediaJSResultLocalVideoStats.Info();
        info.sentBitrate = stats.sentBitrate;
        info.sentFrameRate = stats.sentFrameRate;
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    /**
     * lost and delay are always the string "0". The speaker list always holds exactly one entry,
     * built from the same uid, with the volume as a string; for example, volume 37 becomes "37".
     */
    private void convertAndPost(ZMMediaAudioVolumeInfo stats) {
        ZMMediaJSResultAudioVolume result = new ZMMediaJSResultAudioVolume();
        result.logType = "audioVolume";
        result.uid = stats.uid;
        ZMMediaJSResultAudioVolume.Info info = new ZMMediaJSResultAudioVolume.Info();
        info.totalVolume = stats.totalVolume;
        info.lost = info.delay = vaule0;
        ArrayList<ZMMediaJSResultAudioVolume.Volume> speakers = new ArrayList<>();
        ZMMediaJSResultAudioVolume.Volume volume = new ZMMediaJSResultAudioVolume.Volume();
        volume.uid = stats.uid;
        volume.volume = String.valueOf(stats.volume);
        speakers.add(volume);
        info.speakers = speakers;
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    /**
     * delay is taken from the jitter buffer delay and lost from the audio loss rate; quality is
     * copied as it is.
     */
    private void convertAndPost(ZMMediaAudioQuality stats) {
        ZMMediaJSResultAudioQuality result = new ZMMediaJSResultAudioQuality();
        result.logType = "AudioQuality";
        result.uid = stats.uid;
        ZMMediaJSResultAudioQuality.Info info = new ZMMediaJSResultAudioQuality.Info();
        info.delay = stats.jitterBufferDelay;
        info.quality = stats.quality;
        info.lost = stats.audioLossRate;
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    private void convertAndPost(ZMMediaNetworkQuality stats) {
        ZMMediaJSResultNetworkQuality result = new ZMMediaJSResultNetworkQuality();
        result.logType = "NetworkQuality";
        result.uid = stats.uid;
        ZMMediaJSResultNetworkQuality.Info info = new ZMMediaJSResultNetworkQuality.Info();
        info.txQuality = stats.txQuality;
        info.rxQuality = stats.rxQuality;
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    /**
     * Copies the session totals through the getters; the two memory usage fields are always the
     * string "0".
     */
    private void convertAndPost(ZMMediaRtcStats stats) {
        ZMMediaJSResultRtcStatus result = new ZMMediaJSResultRtcStatus();
        result.logType = "rtcStatus";
        ZMMediaJSResultRtcStatus.Info info = new ZMMediaJSResultRtcStatus.Info();
        info.duration = stats.getTotalDuration();
        info.txBytes = stats.getTxBytes();
        info.rxBytes = stats.getRxBytes();
        info.rxAudioKBitRate = stats.getRxAudioKBitRate();
        info.txAudioKBitRate = stats.getTxAudioKBitRate();
        info.rxVideoKBitRate = stats.getRxVideoKBitRate();
        info.txVideoKBitRate = stats.getTxVideoKBitRate();
        info.uerCount = stats.getUerCount();
        info.cpuAppUsage = stats.getCpuAppUsage();
        info.cpuTotalUsage = stats.getCpuTotalUsage();
        info.memAppUsage = "0";
        info.memTotalUsage = "0";
        result.info = info;
        bridgeResponse("on_channel_remote_status_callback", result);
    }

    private FrameLayout rootView;
    private Activity activity;
    private Application app;
    private IWebView bridgeWebView;
    private String currentRole;
    private String currentUid;
    private int localVideoViewId;
    /**
     * The single reply object serialized for every JS request that completes; see funResponseOK.
     */
    private ZMMediaJSResult statusOK = new ZMMediaJSResult("ok");
    // uid,view
    private HashMap<String, ZMSurfaceView> views;
    /**
     * Set on each join and read by buildBaseMap, so tracking records carry the room, uid and
     * channel of the most recent join.
     */
    private ActionJoinChannel joinAction;

    // uid, video view it is shown in
    private ConcurrentHashMap<String, ZMMediaVideoView> mediaVideoViews = new ConcurrentHashMap<>();

    /**
     * Detaches every child of the root layout and forgets every uid-to-container mapping. After a
     * rejoin, each container must be mapped again through open_remote_video or the join payload.
     * The engine surface map views is left as it is.
     */
    public void removeMediaViews() {
        if (rootView != null) {
            rootView.removeAllViews();
        }
        mediaVideoViews.clear();
    }

    /**
     * Receives engine events and mostly turns them into bridgeResponse calls. The statistics
     * callbacks wrap their conversion in try/catch, so a failing conversion is tracked under the
     * callback's name instead of throwing back into the engine.
     */
    private DefaultZMMediaCallback zmMediaCallback = new DefaultZMMediaCallback() {

        @Override
        public void onUserJoined(String uid) {
            // Remote users are registered with an empty role, unlike the local user, whom
            // setMediaChannel registers with its own role.
            ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean("", uid, "", "1"));
        }

        @Override
        public void onUserExit(String uid) {
            super.onUserExit(uid);
            log("onUserExit, uid = " + uid);
            // With the mapping gone, a surface later reported for this uid is not placed until its
            // container is mapped again.
            mediaVideoViews.remove(uid);
            // The value stays -1 when parsing fails, so a non-numeric uid, "0" or a negative uid
            // sends no delete callback; "1001" sends one carrying 1001.
            int iUid = -1;
            try {
                iUid = Integer.parseInt(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (iUid > 0) {
                bridgeResponse("channel_delete_remote_video_callback", new ZMMediaJSResultUid(iUid));
            }
        }

        @Override
        public void onRoomJoined() {
            log("onRoomJoined");
            bridgeResponse("on_channel_join_success_callback");
        }

        @Override
        public void onPushStreamSuccess(long time) {

        }

        @Override
        public void onPushStreamFailed(String failMsg) {
            log("推流失败 告知尝试重新进入教室" + failMsg);
        }

        @Override
        public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> views) {
            log("onChangeOfSurfaceList views.size=" + views.size());
            try {
                notifySurfaceChange(views);
            } catch (Exception e) {
                e.printStackTrace();
                track("onChangeOfSurfaceList", e.getMessage());
            }
        }

        @Override
        public synchronized void onError(int errorCode, String msg) {
            log("onError " + errorCode);
        }

        @Override
        public void onSignError(String uri) {
            log("onSignError: " + uri);
        }

        @Override
        public void onFirstLocalAudioFrame(int value) {
            log("onFirstLocalAudioFrame ");

            bridgeResponse("on_channel_local_audio_callback");
        }

        @Override
        public void onFirstLocalVideoFrame(int value) {
            log("onFirstLocalVideoFrame");

            bridgeResponse("on_channel_local_video_callback");
        }

        @Override
        public void onFirstRemoteAudioFrame(String uid, int value) {
            log("onFirstRemoteAudioFrame uid=" + uid);
            // Integer.parseInt throws for a uid that is not numeric; as in onUserExit the error is
            // logged and no callback is sent.
            try {
                bridgeResponse("on_channel_remote_audio_callback", new ZMMediaJSResultUid(Integer.parseInt(uid)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(String uid, int value) {
            // Follows the same numeric-uid rule as the audio counterpart above; a numeric uid
            // becomes the payload of channel_add_remote_video_callback.
            log("onFirstRemoteVideoFrame uid=" + uid);
            try {
                bridgeResponse("channel_add_remote_video_callback", new ZMMediaJSResultUid(Integer.parseInt(uid)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRtcStats(ZMMediaRtcStats stats) {
            try {
                convertAndPost(stats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onRtcStats", e.getMessage());
            }
        }

        @Override
        public void onNetworkQuality(ZMMediaNetworkQuality stats) {
            try {
                convertAndPost(stats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onNetworkQuality", e.getMessage());
            }
        }

        @Override
        public void onAudioQuality(ZMMediaAudioQuality stats) {
            try {
                convertAndPost(stats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onAudioQuality", e.getMessage());
            }
        }

        @Override
        public void onAudioVolumeIndication(ZMMediaAudioVolumeInfo stats) {
            try {
                convertAndPost(stats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onAudioVolumeIndication", e.getMessage());
            }
        }

        @Override
        public void onLocalVideoStats(ZMMediaLocalVideoStats zmMEngineLocalVideoStats) {
            try {
                convertAndPost(zmMEngineLocalVideoStats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onLocalVideoStats", e.getMessage());
            }
        }

        @Override
        public void onRemoteVideoStats(ZMMediaRemoteVideoStats stats) {
            try {
                convertAndPost(stats);
            } catch (Exception e) {
                e.printStackTrace();
                track("onRemoteVideoStats", e.getMessage());
            }
        }
    };

    /**
     * The string "0", used for the lost and delay fields of volume reports.
     */
    private String vaule0 = String.valueOf(0);
    private boolean debug = false;

    /**
     * Keeps the engine's latest surface map, so later addVideoSf calls from open_remote_video can
     * find surfaces, then places everything it contains.
     */
    private void notifySurfaceChange(HashMap<String, ZMSurfaceView> views) {
        this.views = views;
        notifyUidAddSf();
    }

    /**
     * For each uid with a non-null surface and a recorded container, calls addVideoSf with the
     * container id already recorded, and addVideoSf decides whether anything moves. Uids the page
     * has not mapped are only logged, and their surfaces wait for open_remote_video.
     */
    private void notifyUidAddSf() {
        Iterator<Map.Entry<String, ZMSurfaceView>> it = views.entrySet().iterator();
        String uid;
        ZMSurfaceView zmSf;
        while (it.hasNext()) {
            Map.Entry<String, ZMSurfaceView> next = it.next();
            log("notifyUidAddSf" + " k-v -> " + next.getKey() + ":" + next.getValue());
            uid = next.getKey();
            zmSf = next.getValue();
            if (zmSf != null) {
                ZMMediaVideoView videoView = mediaVideoViews.get(uid);
                if (videoView != null) {
                    addVideoSf(uid, videoView.viewId);
                } else {
                    log("notifyUidAddSf videoView=null,uid=" + uid);
                }
            } else {
                log("notifyUidAddSf zmsf=null,uid=" + uid);
            }
        }
    }

    /**
     * Returns the container id recorded for uid, or Integer.MAX_VALUE when there is no record; the
     * NullPointerException from a missing entry is caught to produce that default. addVideoSf
     * creates the record before calling this, so there it returns the stored id.
     */
    private int getValueFromMap(String uid) {
        int viewId = Integer.MAX_VALUE;
        try {
            viewId = mediaVideoViews.get(uid).viewId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewId;
    }

    /**
     * Puts uid's engine surface into the FrameLayout with id viewId, keeping mediaVideoViews in
     * step. Example: uid "1001" is recorded with container 5 and surface A, and open_remote_video
     * then asks for container 7. oldViewId 5 ≠ 7, so the surface moves to 7 and the record becomes
     * 7. A repeat call with 7 and the same surface changes nothing. A new surface B with 7
     * replaces A inside 7.
     */
    private void addVideoSf(String uid, int viewId) {
        ZMMediaVideoView videoView = mediaVideoViews.get(uid);
        // An existing record is not overwritten here, so a new viewId is stored only once
        // addSfView succeeds in adding the surface.
        if (videoView == null) {
            log("add video uid=" + uid + ",videoView=null,");
            videoView = new ZMMediaVideoView();
            videoView.uid = uid;
            videoView.viewId = viewId;
            mediaVideoViews.put(uid, videoView);
        }

        // Without a surface map nothing can be placed yet; the record made above lets
        // notifyUidAddSf finish the job when the engine reports surfaces.
        if (views == null) {
            log("add video uid=" + uid + ",viewId=" + viewId + ",but views = null");
            return;
        } else {
            try {
                log("views size=" + views.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        log("add video uid=" + uid + ",viewId=" + viewId);
        ZMSurfaceView zmSurfaceView = views.get(uid);
        if (zmSurfaceView == null) {
            log("zmSurfaceView == null");
            return;
        }
        SurfaceView sf = zmSurfaceView.getSurfaceView();
        if (sf == null) {
            log("sf == null");
            return;
        }

        SurfaceView oldSf = videoView.sf;
        int oldViewId = getValueFromMap(uid);
        log("uid=" + uid + ",sf=" + sf);
        log("oldSf=" + oldSf + ",oldViewId=" + oldViewId);
        // Taken when nothing has been placed for this uid yet, or when the requested container
        // differs from the recorded one; the surface is detached from wherever it is and added to
        // the requested container.
        if (oldSf == null || (oldViewId != Integer.MAX_VALUE && oldViewId != viewId)) {
            log("oldSf == null 直接添加");
            addSfToParent(sf, uid, viewId);
            return;
        }

        // Same container but the engine now supplies a different surface: the new one is detached
        // from any parent, the old one is removed from the container, and the new one is added
        // there. If the surface and container are both unchanged, nothing happens.
        if (oldSf != sf) {
            log("oldSf != sf");
            // Android throws IllegalStateException when a view that already has a parent is added
            // to another ViewGroup, so the new surface is detached first.
            removeSelfFromParent(sf);
            FrameLayout oldParent = null;
            try {
                oldParent = (FrameLayout) findViewById(viewId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            log("remove oldSf=" + oldSf);
            if (oldParent != null) {
                try {
                    oldParent.removeView(oldSf);
                    addSfView(oldParent, uid, sf, viewId);
                } catch (Exception e) {
                    e.printStackTrace();
                    track("add_video_sf_error", e.getMessage());
                }
            }
        }
    }

    /**
     * No exception is caught here: a viewId that names a view other than a FrameLayout throws
     * ClassCastException to the caller. From notifySurfaceChange that exception is caught and
     * tracked in onChangeOfSurfaceList.
     */
    private void addSfToParent(SurfaceView sf, String uid, int viewId) {
        removeSelfFromParent(sf);
        FrameLayout parent = (FrameLayout) findViewById(viewId);
        log("addSfToParent viewId=" + viewId + ",uid=" + uid + ",sf=" + sf);
        addSfView(parent, uid, sf, viewId);
    }

    /**
     * The record is updated only after addView, so a missing container leaves the previous viewId
     * and surface recorded and the next call tries again.
     */
    private void addSfView(FrameLayout parentView, String uid, SurfaceView sf, int viewId) {
        if (parentView != null) {
            log("添加 uid=" + uid + ",viewId=" + viewId + ",sf=" + sf);
            parentView.addView(sf);
            track("addSfView", "uid=" + uid + ",viewId=" + viewId + ",sf=" + sf);
            ZMMediaVideoView videoView = mediaVideoViews.get(uid);
            if (videoView != null) {
                videoView.viewId = viewId;
                videoView.sf = sf;
            }
        } else {
            log("parentView == null");
        }
    }

    /**
     * Does nothing for a null view or a view with no parent; otherwise it removes the view from
     * its parent so that it can be added elsewhere.
     */
    private void removeSelfFromParent(View sf) {
        if (sf != null) {
            ViewParent p = sf.getParent();
            if (p != null) {
                ViewGroup group = ((ViewGroup) p);
                group.removeView(sf);
            }
        }
    }

    /**
     * Integer.MAX_VALUE until the first join, then each join payload's viewId; it is read only by
     * the log line in setMediaChannel.
     */
    private int rootViewId = Integer.MAX_VALUE;

    /**
     * Requires bindActivity to have run; the id is looked up in the activity's whole view
     * hierarchy, so container ids must be unique there.
     */
    private View findViewById(int id) {
        return activity.findViewById(id);
    }

    private Gson gson = new Gson();

    /**
     * 将对象转化为json字符串
     */
    private String objToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Replies to the page with the serialized statusOK and tracks the handler name with the raw
     * payload. Handlers call it only after their engine call returns, so a payload that Gson
     * rejects gets no reply at all.
     */
    private void funResponseOK(CallBackFunction funcationObject, String handleName, String jsonString) {
        funcationObject.onCallBack(objToString(statusOK));

        track(handleName, jsonString);
    }

    /**
     * Queues the JS call with View.post on the root layout, which runs it on the UI thread. Events
     * that arrive before bindActivity and bindWebview, or after onDestroy, are dropped without a
     * trace.
     */
    private void bridgeResponse(final String callback, final Object result) {
        // A reference comparison with a literal: Java interns equal string literals, so the
        // constant passed by every convertAndPost matches, and the frequent statistics posts stay
        // out of the debug log.
        if (callback != "on_channel_remote_status_callback") {
            log("set H5=" + callback);
        }
        if (rootView != null && bridgeWebView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy can clear the web view between the post and
                    // the run.
                    if (bridgeWebView != null) {
                        try {
                            bridgeWebView.callHandler(callback, objToString(result), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 无参数回调
     */
    private void bridgeResponse(final String callback) {
        log("set H5=" + callback);
        if (rootView != null && bridgeWebView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (bridgeWebView != null) {
                        try {
                            // Events without a payload are sent with an empty string as data.
                            bridgeWebView.callHandler(callback, "", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private BridgeHandler joinChannel = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("joinChannel, js data = " + data);
            ActionJoinChannel action;
            try {
                action = gson.fromJson(data, ActionJoinChannel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("joinChannel", e.getMessage());
                return;
            }
            // Overwritten by every join payload before the channel is built.
            rootViewId = action.viewId;
            setMediaChannel(action);

            funResponseOK(function, "joinChannel", data);
        }
    };
    private BridgeHandler leaveChannel = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("leaveChannel, handler: data = " + data);
            // Ends the engine session and clears the placed views. The handlers, the bindings and
            // joinAction are kept, so the page can join again, and tracking keeps the previous
            // channel's fields until it does.
            ZMMediaEngine.getInstance().onLifecycleDestroy();
            removeMediaViews();
            funResponseOK(function, "leaveChannel", data);
        }
    };
    private BridgeHandler setEnableVideo = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("set_enable_video, handler: data = " + data);
            ActionEnable action;
            try {
                action = gson.fromJson(data, ActionEnable.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("set_enable_video", e.getMessage());
                return;
            }
            // Only 1 turns local video on; any other value turns it off.
            if (action.enable == 1) {
                ZMMediaEngine.getInstance().openLocalVideo();
            } else {
                ZMMediaEngine.getInstance().closeLocalVideo();
            }
            funResponseOK(function, "setEnableVideo", data);
        }
    };
    private BridgeHandler muteLocalAudioStream = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("mute_local_audio_stream, handler: data = " + data);
            ActionMute action;
            try {
                action = gson.fromJson(data, ActionMute.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("mute_local_audio_stream", e.getMessage());
                return;
            }
            // A mute of 1 closes the local audio; any other value opens it again.
            if (action.mute == 1) {
                ZMMediaEngine.getInstance().closeLocalAudio();
            } else {
                ZMMediaEngine.getInstance().openLocalAudio();
            }
            funResponseOK(function, "muteLocalAudioStream", data);
        }
    };
    private BridgeHandler muteRemoteAudio = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("mute_remote_audio, handler: data = " + data);
            ActionUidMute action;
            try {
                action = gson.fromJson(data, ActionUidMute.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("mute_remote_audio", e.getMessage());
                return;
            }
            if (action.mute == 1) {
                // The single uid is wrapped in a one-element array; as above, only 1 mutes and any
                // other value unmutes.
                ZMMediaEngine.getInstance().closeRemoteAudio(new String[]{action.uid});
            } else {
                ZMMediaEngine.getInstance().openRemoteAudio(new String[]{action.uid});
            }
            funResponseOK(function, "muteRemoteAudio", data);
        }
    };
    /**
     * Parses the payload only so that malformed JSON is tracked, then replies ok without calling
     * the engine.
     */
    private BridgeHandler muteRemoteAudioStream = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("mute_remote_audio_stream, handler: data = " + data);
            ActionUidMute action;
            try {
                action = gson.fromJson(data, ActionUidMute.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("mute_remote_audio_stream", e.getMessage());
                return;
            }
            funResponseOK(function, "mute_remote_audio_stream", data);
        }
    };
    private BridgeHandler openRemoteVideo = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("open_remote_video, handler: data = " + data);
            ActionUidViewId action;
            try {
                action = gson.fromJson(data, ActionUidViewId.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("open_remote_video", e.getMessage());
                return;
            }
            // For the local uid only the placement below runs; for any other uid the engine is
            // also asked to open that remote video first.
            if (!TextUtils.equals(action.uid, currentUid)) {
                ZMMediaEngine.getInstance().openRemoteVideo(new String[]{action.uid});
            }

            // Records or updates this uid's container and places its surface if the engine has
            // already reported one; otherwise notifyUidAddSf places it later.
            ZMMediaJSBridge.this.addVideoSf(action.uid, action.viewId);

            funResponseOK(function, "open_remote_video", data);
        }
    };
    private BridgeHandler closeRemoteVideo = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("close_remote_video, handler: data = " + data);
            ActionUid action;
            try {
                action = gson.fromJson(data, ActionUid.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("close_remote_video", e.getMessage());
                return;
            }
            // Only the engine stream is closed; the uid's container mapping and any attached
            // surface are left in place.
            ZMMediaEngine.getInstance().closeRemoteVideo(new String[]{action.uid});
            funResponseOK(function, "closeRemoteVideo", data);
        }
    };
    private BridgeHandler setVideoWithParam = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("set_video_with_param, handler: data = " + data);
            ActionVideoParam action;
            try {
                action = gson.fromJson(data, ActionVideoParam.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("set_video_with_param", e.getMessage());
                return;
            }
            // Profiles other than the five listed, for example 720, fall back to "180".
            String definition = "180";
            switch (action.profile) {
                case 480:
                    definition = "480";
                    break;
                case 360:
                    definition = "360";
                    break;
                case 240:
                    definition = "240";
                    break;
                case 180:
                    definition = "180";
                    break;
                case 120:
                    definition = "120";
                    break;
            }
            int mirror;
            // Mirror 1 stays 1, 2 becomes 0, and any other value becomes 2; the result goes to
            // changeVideoProfile together with the definition.
            switch (action.mirror) {
                case 1:
                    mirror = 1;
                    break;
                case 2:
                    mirror = 0;
                    break;
                default:
                    mirror = 2;
            }
            ZMMediaEngine.getInstance().changeVideoProfile(definition, mirror);
            funResponseOK(function, "set_video_with_param", data);
        }
    };
    private BridgeHandler playEffect = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("play_effect, handler: data = " + data);
            ActionPlayEffect action;
            try {
                action = gson.fromJson(data, ActionPlayEffect.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("play_effect", e.getMessage());
                return;
            }
            // Every payload field is passed to the engine unchanged.
            ZMMediaEngine.getInstance().playEffect(action.soundId, action.filePath, action.loop, action.pitch, action.pan, action.gain, action.publish);
            funResponseOK(function, "play_effect", data);
        }
    };
    private BridgeHandler playPauseEffect = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("play_pause_effect, handler: data = " + data);
            ActionPlayPauseEffect action;
            try {
                action = gson.fromJson(data, ActionPlayPauseEffect.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("play_pause_effect", e.getMessage());
                return;
            }
            // A play of 1 resumes the effect with this soundId; any other value pauses it.
            if (action.play == 1) {
                ZMMediaEngine.getInstance().resumeEffect(action.soundId);
            } else {
                ZMMediaEngine.getInstance().pauseEffect(action.soundId);
            }
            funResponseOK(function, "play_pause_effect", data);
        }
    };
    private BridgeHandler stopEffect = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("stop_effect, handler: data = " + data);
            ActionStopEffect action;
            try {
                action = gson.fromJson(data, ActionStopEffect.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("stop_effect", e.getMessage());
                return;
            }
            ZMMediaEngine.getInstance().stopEffect(action.soundId);
            funResponseOK(function, "stop_effect", data);
        }
    };
    private BridgeHandler stopAllEffect = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("stop_all_effect, handler: data = " + data);
            ZMMediaEngine.getInstance().stopAllEffects();
            funResponseOK(function, "stop_all_effect", data);
        }
    };
    private BridgeHandler startAudioMixing = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("start_audio_mixing, handler: data = " + data);
            ActionStartAudioMixing action;
            try {
                action = gson.fromJson(data, ActionStartAudioMixing.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("start_audio_mixing", e.getMessage());
                return;
            }
            // Only 1 counts as true for loopback and replace; cycle is passed unchanged.
            boolean loopBack = action.loopback == 1;
            boolean replace = action.replace == 1;
            ZMMediaEngine.getInstance().startAudioMixing(action.filePath, loopBack, replace, action.cycle);
            funResponseOK(function, "start_audio_mixing", data);
        }
    };
    private BridgeHandler playAudioMixing = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("play_audio_mixing, handler: data = " + data);
            ActionPlayAudioMixing action;
            try {
                action = gson.fromJson(data, ActionPlayAudioMixing.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("play_audio_mixing", e.getMessage());
                return;
            }
            // A play of 1 resumes the mixing track; any other value pauses it.
            if (action.play == 1) {
                ZMMediaEngine.getInstance().resumeAudioMixing();
            } else {
                ZMMediaEngine.getInstance().pauseAudioMixing();
            }
            funResponseOK(function, "play_audio_mixing", data);
        }
    };
    private BridgeHandler setAudioMixingPosition = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("set_audio_mixing_position, handler: data = " + data);
            ActionSetAudioMixingPosition action;
            try {
                action = gson.fromJson(data, ActionSetAudioMixingPosition.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("set_audio_mixing_position", e.getMessage());
                return;
            }
            // The position is passed unchanged to the engine.
            ZMMediaEngine.getInstance().setAudioMixingPosition(action.pos);
            funResponseOK(function, "set_audio_mixing_position", data);
        }
    };
    private BridgeHandler stopMixing = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("stop_mixing, handler: data = " + data);
            ZMMediaEngine.getInstance().stopAudioMixing();
            funResponseOK(function, "stop_mixing", data);
        }
    };

    private BridgeHandler uploadLog = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            log("upload_log, handler: data = " + data);
            ActionUploadLog action;
            try {
                action = gson.fromJson(data, ActionUploadLog.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                track("upload_log", e.getMessage());
                return;
            }
            // The uid comes from the last join and is null before any join; the lesson uid comes
            // from this payload, not from joinAction.
            ZMMediaEngine.getInstance().upload(activity, new ZMMediaLogRequestArgs().setLessonUid(action.lessonUid).setUid(currentUid));
            funResponseOK(function, "upload_log", data);
        }
    };

    /**
     * Lists exactly the 17 names that bindWebview registers; onDestroy unregisters only the names
     * in this array.
     */
    private String[] handlers = {"join_channel_with_param", "leave_channel", "set_enable_video", "mute_local_audio_stream",
            "mute_remote_audio", "open_remote_video", "close_remote_video", "set_video_with_param", "play_effect",
            "play_pause_effect", "stop_effect", "stop_all_effect", "start_audio_mixing", "play_audio_mixing",
            "set_audio_mixing_position", "stop_mixing", "upload_log"};

    /**
     * Each record is the base channel map plus one entry keyed by the action name. For example,
     * track("stop_effect", data) adds stop_effect → the raw payload. Error paths pass the
     * exception message instead. Records are stored under the event name "js_media".
     */
    protected void track(String action, String param) {
        HashMap<String, String> map = buildBaseMap();
        map.put(action, param);
        ZMMediaLogStore.getInstance().trackMedia("js_media", map);
    }

    /**
     * Empty before the first join, so earlier records carry only their action entry; lesson_uid
     * and room_id both hold the payload's roomid.
     */
    private HashMap<String, String> buildBaseMap() {
        HashMap<String, String> resultMap = new HashMap<String, String>(10);
        if (joinAction != null) {
            resultMap.put("lesson_uid", joinAction.roomid);
            resultMap.put("room_id", joinAction.roomid);
            resultMap.put("media_id", joinAction.userInfo.uid);
            resultMap.put("channel_name", joinAction.channelName);
            resultMap.put("sdk_version", VERSION);
        }
        return resultMap;
    }
}
