/*
 * Adapts a real-time audio/video SDK (TRTC) to the app's generic media-processor interface. setUp
 * prepares the room and user ids, starts an asynchronous HTTP request for the user signature and
 * installs an SDK listener. joinRoom then configures encoding, starts local capture for
 * non-watchers, waits for that signature and enters the room. SDK callbacks keep a list of
 * StreamInfo records, one per known user, and a map of render views (`views`); the open/close
 * methods, statistics handlers and per-stream timers all read that list. Per-second timers and
 * frame-rate thresholds from the config turn missing first frames, low frame rates and stalls into
 * reported state events.
 */
package com.cyvozo.media.tencent_v2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.net.OkHttp3Helper;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;
import com.cyvozo.media.tencent.model.BaseBean;
import com.cyvozo.media.tencent.model.SignData;
import com.cyvozo.media.zego.ZmTimerTask;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all per-session state. setUp must run before joinRoom; trtcCloud stays null until setUp
 * and again after onLifecycleDestroy, and most methods silently return when it is null.
 */
public class ZMMediaProcessByTencentV2 extends DefaultZMMediaProcessor {
    /**
     * One counter shared by the local capture timer and every remote stream timer; each tick of
     * any of them adds one, and failures are reported when it equals a configured second count.
     */
    private int times = 0;    // 计算音频、视频失败，用到的计数器
    private int sdkAppId = -1; //腾讯 sdkAppId

    /**
     * Consecutive local statistics samples below config.badLocalVideoValue; reset to 0 by any good
     * sample.
     */
    private int abPushCount = 0;
    /**
     * Consecutive good local samples; reset to 0 by any low sample, so NORMAL_LOCAL_VIDEO needs an
     * unbroken run.
     */
    private int norPushCount = 0;
    /**
     * Milliseconds from the enter call to a successful onEnterRoom; added to the per-user
     * first-frame delays to report total open times.
     */
    private long connectingElapse = 0;
    /**
     * Set just before trtcCloud.enterRoom; getDiffTime measures every reported elapsed time from
     * here.
     */
    private long startJoinRoomTime = 0L; // 开始加入频道的时间
    private String roomId = null;
    private String userId = null;
    private String userSig = null;
    private String userSig01 = null;
    private String userSig02 = null;
    private String userSig03 = null;
    private Context context = null;
    private boolean isBadPush = false;
    /**
     * Set only by a non-negative onEnterRoom result and cleared by error -3301; the one-shot join
     * timer reads it to decide whether the join failed.
     */
    private boolean isJoinRoomSuc = false;
    private boolean isDisconnected = false;
    /**
     * True between onLifecyclePause and onLifecycleStart; while true, low remote frame rates are
     * not reported as frozen video.
     */
    private boolean isLifecyclePause = false;
    private boolean isFirstVideoCaptured = false; // 本地视频是否成功
    private boolean isFirstAudioCaptured = false; // 本地音频是否成功
    private Timer checkJoinRoomTimer = null;
    private Timer checkDisconnectTimer = null;  // 重连定时器
    private Timer checkLocalAVTimer = null; // 对本地音视频计数
    private TXCloudVideoView localView = null; // 本地视频 View
    /**
     * Monitor used around `views` and around most iterations of `streams`; findStreamInfo,
     * addStreamInfoToList and removeStreamInfo lock StreamInfo.class instead.
     */
    private Object userViewsSync = new Object();
    private TRTCCloud trtcCloud = null;
    private TRTCCloudListenerImpl trtcListener = null;
    private TRTCCloudDef.TRTCParams trtcParams = null;  // 腾讯创建房间 Param
    private TRTCGetUserIDAndUserSig mUserInfoLoader = null; // 腾讯loader
    private ZMMediaStatusConfig.Tencentv2Config config = null; //腾讯配置
    /**
     * One entry per user known to this session, including the local user once startLocalVideo has
     * run; entries are added in onUserEnter and removed in removeUser.
     */
    private ArrayList<StreamInfo> streams = new ArrayList<>();
    /**
     * Encoder resolution value passed to the SDK; changeVideoProfile only re-applies encoder
     * settings when the mapped value differs from this.
     */
    private int curVideoProfile = 52; // 默认清晰度

    private ZMMediaAudioQuality pushMediaAudioQuality = new ZMMediaAudioQuality();
    private ZMMediaAudioQuality localMediaAudioQuality = new ZMMediaAudioQuality();
    private ZMMediaNetworkQuality pushNetworkQuality = new ZMMediaNetworkQuality();
    private ZMMediaNetworkQuality networkQuality = new ZMMediaNetworkQuality();
    private ZMMediaRemoteVideoStats zmMediaRemoteVideoStats = new ZMMediaRemoteVideoStats();

    public ZMMediaProcessByTencentV2(Context context, HashMap<String, String> channelInfo) {
        super("tencent2", context, channelInfo);
        this.context = context;
    }

    /**
     * Normalizes channelInfo, then derives roomId and userId from it. A watcher gets a clock-based
     * numeric id; any other role gets an id from ZMMediaHelper built from the mobile number, the
     * change-uid mode and the old uid. The signature request is sent here, so it can finish before
     * joinRoom needs it. The SDK listener is attached last.
     */
    @Override
    public void setUp(Context context) {
        super.setUp(context);
        config = ZMMediaConfigStore.getInstance().getConfig().tencentv2;
        Dog.i("config=" + config.toLogString());
        // Runs before roomId is read so that an empty roomId has already been replaced by
        // lesson_uid.
        fixRoomId(channelInfo);
        checkRole(channelInfo);
        checkChangeUid(channelInfo);
        roomId = channelInfo.get("roomId");
        final String mobile = channelInfo.get("mobile");

        if (roleOfWatcher()) {
            userId = Integer.toString(getWatcherUid());
        } else {
            final String oldUid = channelInfo.get("uid");
            userId = ZMMediaHelper.getUidByPhoneNumberStr(mobile, isChangeUidMode(), oldUid);
        }

        userSig03 = "eJxlz09PgzAYx-E7r6LhqtGnVIJ4mwMjipVpwcxLg1CwmgGjdX8wvncnZlmTXZ7L55v88nxbCCGbxc9neVG0X43metsJG10hG*zTA3adLHmuOenLIxSbTvaC55UW-YjYdV0HwGxkKRotK7kvdgoEO76RqPKTjzv-xQWAAx5gYiayHvEhnE*jWaDTlzqmjHavYfXUu436CAm5uV1lmdLXSb1eBqoh5ZRetrPofUJPaOo-Tpbedh6o*A2zZLOI4DwbUlnckyFlTNzlyQBynRmTWi7E-ikf7w54hq5Er2TbjIED2MUO*fsMbOvH*gWUzV1Q";
        userSig02 = "eJxlj8FugkAURfd8BWHdNI9B1DZxQZEmKEZqpSCbCYWHTKQMDiNVmv57U2xTkt7tObk390NRVVXbes*3SZryUyWpvNSoqfeqBtrNH6xrltFEUkNk-yCeayaQJrlE0UPdNE0CMHRYhpVkOfsxQnylUsiUAhlITXag-dK1ZQRAYAK6MVTYvocrJ7DdJ7vreOHOy0z66zveem0RuZewEifo3o3FcRzNjV2OhVXCxnL38aEcnV-ixwdnye3CWmKY7ppjsV5hFdgejyNn4fvRtnXCYDaYlOwNf2*NTTKdwmRAWxQN41UvENBNnRjwHU35VL4AUu9gdw__";
        userSig01 = "eJxlj11PgzAYhe-5FYTbGfu2pYN5tzhUCLoYp5OrBtsyG7466D7U*N8XUSOJ5-Z5ck7Oh*O6rrdKH85zIdpdY7l9M8pzL1wPvLM-aIyWPLecdvIfVEejO8XzwqpugJgxRgDGjpaqsbrQP8ZavXDbWcEBj6RelnxY*m7xAQgEgOlY0ZsB3kbZZXy-QHSHlylhkWkXGW3CiqCbmh7enwM523*ftmV2ta6S5STtD-HrPPGFP3ksjjG*M3kNKEFoG0ikp7Fg1QaDCKNZRcoqCa5Hk1bX6vfWlJEwhGBE96rrddsMAgHMMKHwFc-5dE6fAVzi";
        getAppid();
        // Asynchronous: the response later stores userSig, which enterRoom polls for if it is
        // still null.
        getTencentUserSignHost(userId); // 获取线上 userSig

        // The SDK object is a process-wide shared instance; onLifecycleDestroy destroys it and
        // nulls this field.
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcListener = new TRTCCloudListenerImpl();
        trtcCloud.setListener(trtcListener);
    }

    @Override
    public void joinRoom() {
        enterRoom();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomUserId() {
        return userId;
    }

    @Override
    public String getLessonUid() {
        return roomId;
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i("setCallback");
        super.setCallback(callback);
    }

    /**
     * localView exists only after startLocalVideo, which enterRoom calls for non-watchers, so
     * before joining or for a watcher this only logs.
     */
    @Override
    public void openLocalVideo() {
        if (null != localView) {
            trtcCloud.startLocalPreview(true, localView);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
        } else {
            Dog.e("LocalView is null, so it can not open");
        }

    }

    @Override
    public void openLocalAudio() {
        if (null != trtcCloud) {
            trtcCloud.startLocalAudio();
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
        }
    }

    @Override
    public void closeLocalVideo() {
        if (null != trtcCloud) {
            trtcCloud.stopLocalPreview();
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
        }
    }

    @Override
    public void closeLocalAudio() {
        if (null != trtcCloud) {
            trtcCloud.stopLocalAudio();
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
        }
    }

    /**
     * The audio-mixing methods forward to the SDK's background-music calls and return 0 whether or
     * not trtcCloud exists.
     */
    @Override
    public int stopAudioMixing() {
        if (null != trtcCloud) {
            trtcCloud.stopBGM();
        }
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        if (null != trtcCloud) {
            trtcCloud.resumeBGM();
        }
        return 0;
    }


    @Override
    public int startAudioMixing(String path, boolean loopback, boolean replace, int cycle) {
        //腾讯的 playBGM 没有 cycle 参数
        if (null != trtcCloud) {
            trtcCloud.playBGM(path, null);
        }
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        if (null != trtcCloud) {
            trtcCloud.pauseBGM();
        }
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        if (null != trtcCloud) {
            trtcCloud.setBGMPosition(pos);
        }
        return 0;
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        Pair<String, String> pair01 = new Pair<>("boolean", String.valueOf(mute));
        onStateChangeWithParam(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, pair01);
        if (null != trtcCloud) {
            trtcCloud.muteLocalVideo(mute);
        }
    }

    /**
     * On mute the SDK stops every remote view at once. On unmute each stored stream view is
     * restarted, skipping the local user, whose preview is not a remote view.
     */
    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        Pair<String, String> pair01 = new Pair<>("boolean", String.valueOf(mute));
        Pair<String, String> pair02 = new Pair<>("msg", "all remote streams");
        if (null == trtcCloud) {
            return;
        }
        // Reported only when the SDK exists; the earlier null check returns without any event.
        onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, pair01, pair02);
        if (mute) {
            trtcCloud.stopAllRemoteView();
        } else {
            synchronized (userViewsSync) {
                for (final StreamInfo info : streams) {
                    if (userId.equals(info.userId)) {
                        continue; // 本地视频一直播放
                    }
                    trtcCloud.startRemoteView(info.userId, info.txCloudVideoView);
                }
            }
        }
    }

    /**
     * Returns -1 without calling super when the list is null or the SDK is gone. Uids with no
     * StreamInfo are logged and skipped, but super still receives the full list.
     */
    @Override
    public int openRemoteAudio(String[] uidList) {
        if (null == uidList) {
            return -1;
        }
        if (null == trtcCloud) {
            return -1;
        }
        for (String uid : uidList) {
            // Used only as a membership test: the result is the same uid, or null when no
            // StreamInfo has it.
            String filteredUid = findUserInList(uid);
            if (filteredUid != null) {
                trtcCloud.muteRemoteAudio(uid, false);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }
        return super.openRemoteAudio(uidList);
    }

    @Override
    public int openRemoteVideo(String[] uidList) {
        if (null == uidList) {
            return -1;
        }
        if (null == trtcCloud) {
            return -1;
        }
        for (String uid : uidList) {
            // A view exists only once playUserStream has run for this uid, i.e. after the user's
            // video became available; a known user with no view yet is logged as not found.
            TXCloudVideoView txCloudVideoView = findDisViewInList(uid);
            if (null != txCloudVideoView) {
                trtcCloud.startRemoteView(uid, txCloudVideoView);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }
        return super.openRemoteVideo(uidList);
    }

    @Override
    public int closeRemoteAudio(String[] uidList) {
        if (null == uidList) {
            return -1;
        }
        if (null == trtcCloud) {
            return -1;
        }
        for (String uid : uidList) {
            String filteredUid = findUserInList(uid);
            if (filteredUid != null) {
                trtcCloud.muteRemoteAudio(uid, true);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }
        return super.closeRemoteAudio(uidList);
    }

    @Override
    public int closeRemoteVideo(String[] uidList) {
        if (null == uidList) {
            return -1;
        }
        if (null == trtcCloud) {
            return -1;
        }
        for (String uid : uidList) {
            String filteredUid = findUserInList(uid);
            if (filteredUid != null) {
                trtcCloud.stopRemoteView(uid);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }
        return super.closeRemoteVideo(uidList);
    }

    @Override
    public void onLifecycleStart() {
        super.onLifecycleStart();
        isLifecyclePause = false;
    }

    @Override
    public void onLifecycleStop() {
        super.onLifecycleStop();
        // Stopping the activity stops the camera preview; onLifecycleResume restarts it through
        // resumeLocalCamera.
        pauseLocalCamera();
    }

    /**
     * Watchers never started a preview, so the stop and the mute event apply only to other roles;
     * exceptions are logged, not thrown.
     */
    @Override
    public void pauseLocalCamera() {
        Dog.i("pauseLocalCamera");
        try {
            if (null == trtcCloud) {
                // trtcCloud 为空，此时不能操作，直接返回
                return;
            }
            if (!roleOfWatcher()) {
                Dog.i("enableLocalVideo false");
                trtcCloud.stopLocalPreview();
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("pauseLocalCamera error " + e.getMessage(), e);
        }
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i("resumeLocalCamera");
        try {
            // Checked first because startLocalPreview needs the view created by startLocalVideo.
            if (null == localView) {
                Dog.e("resumeLocalCamera error: localView is null");
                return;
            }
            if (null == trtcCloud) {
                // trtcCloud 为空，此时不能操作，直接返回
                Dog.e("resumeLocalCamera error: localView is null");
                return;
            }
            if (!roleOfWatcher()) {
                Dog.i("enableLocalVideo true");
                trtcCloud.startLocalPreview(true, localView);
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
            }
            Dog.i("startPreview");
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("resumeLocalCamera error " + e.getMessage(), e);
        }
    }

    @Override
    public void onLifecyclePause() {
        super.onLifecyclePause();
        isLifecyclePause = true;
        Dog.i("onLifecyclePause");
    }

    @Override
    public void onLifecycleResume() {
        super.onLifecycleResume();
        Dog.i("onLifecycleResume");
        resumeLocalCamera();
    }

    /**
     * Reports leave and leave-success around exitRoom without waiting for the SDK. It then
     * detaches the listener, so later SDK callbacks for this session are not handled. After the
     * shared instance is destroyed, trtcCloud is null and every guarded method becomes a no-op.
     */
    @Override
    public void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        Dog.i("onLifecycleDestroy");

        if (null != trtcCloud) {
            onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM, userId, getDiffTime());

            trtcCloud.exitRoom();

            // 退出房间就回调，不需要等到退出成功
            onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, userId, getDiffTime());

            trtcCloud.setListener(null);
        }
        TRTCCloud.destroySharedInstance();
        trtcCloud = null;
    }

    /**
     * Maps the profile string through getTencentProfile and rebuilds the encoder settings only
     * when the value changes. For example "360" gives 60, which differs from the initial 52, so
     * the encoder is set to 60 at 15 fps and 250 kbps in landscape. A second "360" call does
     * nothing.
     */
    @Override
    public void changeVideoProfile(String videoProfile) {
        super.changeVideoProfile(videoProfile);
        if (null == trtcCloud) {
            return;
        }

        int expectedProfile = getTencentProfile(videoProfile);
        if (expectedProfile != curVideoProfile) {
            curVideoProfile = expectedProfile;
            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
            encParam.videoResolution = curVideoProfile;
            encParam.videoFps = 15;
            encParam.videoBitrate = 250;
            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
            trtcCloud.setVideoEncoderParam(encParam);
        }
    }

    /**
     * Mirroring of the encoded stream is set on every call, even when the resolution is unchanged;
     * any mode other than the enabled constant turns it off.
     */
    @Override
    public void changeVideoProfile(String videoProfile, int mirrorMode) {
        super.changeVideoProfile(videoProfile, mirrorMode);
        Dog.i("changeVideoProfile " + videoProfile + ",mirrorMode=" + mirrorMode);
        if (null == trtcCloud) {
            return;
        }
        changeVideoProfile(videoProfile);
        if (mirrorMode == ZMMediaConst.ZM_MEDIA_LOCAL_VIDEO_MIRROR_ENABLED) {
            trtcCloud.setVideoEncoderMirror(true);
        } else {
            trtcCloud.setVideoEncoderMirror(false);
        }
    }

    /**
     * Any string outside the five listed heights logs an error and falls back to 52, the same
     * value as the initial curVideoProfile.
     */
    private int getTencentProfile(String videoProfile) {
        if ("120".equals(videoProfile)) {
            return 50;
        } else if ("180".equals(videoProfile)) {
            return 52;
        } else if ("240".equals(videoProfile)) {
            return 56;
        } else if ("360".equals(videoProfile)) {
            return 60;
        } else if ("480".equals(videoProfile)) {
            return 62;
        }
        Dog.e("Unsupport format: " + videoProfile);
        return 52;
    }

    // 随机生成观众的uid
    private int getWatcherUid() {
        // Takes the 6 digits of the millisecond clock that end just before its last digit. For
        // "1234567890123" the substring covers indices 6 to 11, giving "789012". A leading zero is
        // turned into 1 ("012345" becomes "112345"), so the id always lies between 100000 and
        // 999999.
        String time = System.currentTimeMillis() + "";
        String subString = time.substring(time.length() - 1 - 6, time.length() - 1);
        if (subString.startsWith("0")) {
            subString = subString.replaceFirst("0", "1");
        }
        return Integer.parseInt(subString);
    }

    private void fixRoomId(HashMap<String, String> channelInfo) {
        // 腾讯的roomId 是 String 类型，针对LessonId 处理一下
        String roomId = channelInfo.get("roomId");
        // Only an empty or missing roomId is replaced; a non-empty one is kept as given.
        if (TextUtils.isEmpty(roomId)) {
            this.channelInfo.put("roomId", channelInfo.get("lesson_uid"));
        }
    }


    /**
     * 从配置读取腾讯 sdkAppId 和 userSig
     */
    private void getAppid() {
        // Reads the application id that enterRoom puts into TRTCParams. Signatures from the config
        // are read only when that id is positive, and only the first one is kept.
        mUserInfoLoader = new TRTCGetUserIDAndUserSig(context);
        sdkAppId = mUserInfoLoader.getSdkAppIdFromConfig();
        if (sdkAppId > 0) {
            // The returned user id is not stored; userId keeps the value set in setUp.
            mUserInfoLoader.getUserIdFromConfig();
            ArrayList<String> sigArray = mUserInfoLoader.getUserSigFromConfig();
            if (null == sigArray || sigArray.size() <= 0) {
                Dog.e("Try to get userSig error");
            } else {
                userSig01 = sigArray.get(0);
            }
        }
    }

    // 查找用户对应的 View
    private TXCloudVideoView findDisViewInList(String uid) {
        TXCloudVideoView view = null;
        synchronized (userViewsSync) {
            for (StreamInfo info : streams) {
                if (uid.equals(info.userId)) {
                    view = info.txCloudVideoView;
                    break;
                }
            }
        }
        return view;
    }

    // 判断 Stream 是否在列表内
    private String findUserInList(String uid) {
        String streamId = null;
        synchronized (userViewsSync) {
            for (StreamInfo info : streams) {
                if (uid.equals(info.userId)) {
                    streamId = info.userId;
                    break;
                }
            }
        }
        return streamId;
    }

    // 删除远端用户 View
    private void removeUser(String uid) {
        removeStreamInfo(uid);
        synchronized (userViewsSync) {
            views.remove(uid);
        }
        if (callback != null) {
            callback.onChangeOfSurfaceList(views);
        }
        notifyViewRemove(new ViewRemoveEvent(uid, null));
    }

    /**
     * Receives SDK events and translates them into callback calls, state events and changes to
     * `streams`. Most callbacks run on SDK threads, while the timers run on their own threads, so
     * the fields they touch are shared across threads.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {
        @Override
        public void onEnterRoom(long result) {
            Dog.i("Entering room is success");
            // The SDK reports a non-negative result on success and a negative one on failure; only
            // success sets isJoinRoomSuc, which keeps the join timer from also reporting failure.
            if (result >= 0) {
                isJoinRoomSuc = true;
                if (callback != null) {
                    callback.onRoomJoined();
                }
                connectingElapse = getDiffTime();
                onStateChangeWithUid(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, userId, connectingElapse);
                updateAVState(2, 6);
            } else {
                updateAVState(3, 6);
            }
        }

        @Override
        public void onExitRoom(int i) {
            Dog.i("Exit room");
            String exitReason = "Initiative exit";
            // 退出原因：0 主动调用 exitRoom 退出房间, 1 被服务器踢出当前房间, 2 当前房间整个被解散
            if (i == 0) {
                exitReason = "Initiative exit";
            } else if (1 == i) {
                exitReason = "kicked out";
            } else {
                exitReason = "room is dismissed";
            }
            Pair<String, String> pair01 = new Pair<>("uid", userId);
            Pair<String, String> pair02 = new Pair<>("roomId", roomId);
            Pair<String, String> pair03 = new Pair<>("reason", String.valueOf(i));
            Pair<String, String> pair04 = new Pair<>("msg", exitReason);
            onStateChangeWithParam(ZMMediaCoreEvent.TENCENT_EXIT_ROOM, pair01, pair02, pair03, pair04);
        }

        @Override
        public void onError(int i, String s, Bundle bundle) {
            Dog.i("sdk callback onError: " + s);
            // -3301: 加入房间失败
            if (i == -3301) {
                Dog.i("Enter room error");
                isJoinRoomSuc = false;
                Pair<String, String> pair01 = new Pair<>("roomId", roomId);
                Pair<String, String> pair02 = new Pair<>("errorCode:", Integer.toString(i));
                onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, pair01, pair02);
                if (callback != null) {
                    // 加入失败回调
                    HashMap<String, String> joinInfo = new HashMap<>();
                    joinInfo.put("code", i + "");
                    joinInfo.put("msg", "Failed to login room");
                    joinInfo.put("module", "Zego");
                    callback.onRoomJoinedError(joinInfo);
                }
            } else {
                onStateChangeWithUid(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, i + " : " + s);
            }
            if (callback != null) {
                callback.onError(ZMMediaConst.ZM_ERR_TENCENT2_UNRECOVERABLE, i + " : " + s);
            }
        }

        @Override
        public void onWarning(int i, String s, Bundle bundle) {
            Dog.i("sdk callback onWarning");
        }

        @Override
        public void onUserEnter(String s) {
            Dog.i("onUserEnter: " + s);
            if (callback != null) {
                callback.onUserJoined(s);
            } else {
                Dog.e("There is no callback to call onUserJoined()");
            }
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, s, getDiffTime());
            // A StreamInfo is created with a join time but no view; the view is made later, when
            // onUserVideoAvailable reports video.
            updateAVStateOfRemoteJoin(s);
            synchronized (userViewsSync) {
                StreamInfo streamInfo = new StreamInfo(s);
                streamInfo.joinTime = System.currentTimeMillis();
                addStreamInfoToList(streamInfo);
            }
        }

        @Override
        public void onUserExit(String s, int i) {
            Dog.i("onUserExit");
            if (callback != null) {
                callback.onUserExit(s);
            } else {
                Dog.e("There is no callback to call onUserExit()");
            }
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, s, getDiffTime());
            // 停止远端playView
            if (null != trtcCloud) {
                trtcCloud.stopRemoteView(s);
            }
            // The remote view is stopped before its StreamInfo and view entry are discarded. A
            // user who re-enters gets a fresh StreamInfo whose isStreamPlayed is false, so its
            // video is played again.
            removeUser(s); // 删除userView
        }

        /**
         * Updates the mute flag that gates frozen detection. It also plays the stream the first
         * time video turns available for this StreamInfo; later available/unavailable toggles only
         * send mute events. Users not in the list, such as ones whose onUserEnter has not arrived,
         * are ignored.
         */
        @Override
        public void onUserVideoAvailable(String s, boolean b) {
            Dog.i("onUserVideoAvailable");
            StreamInfo info = findStreamInfo(s);
            if (info == null) {
                Dog.e("findStreamInfo() can't find: " + s);
                return;
            }
            info.isRemoteVideoMuted = !b;
            // 包含了第一帧播放和远端用户重新加入场景
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, s, !b);
            if (b && !info.isStreamPlayed) {
                try {
                    playUserStream(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {
            Dog.i("onUserSubStreamAvailable");
        }

        @Override
        public void onUserAudioAvailable(String s, boolean available) {
            Dog.i("onUserAudioAvailable");
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO, s, !available);
        }

        @Override
        public void onFirstVideoFrame(String s, int i, int i1, int i2) {
            super.onFirstVideoFrame(s, i, i1, i2);
            // A null id is skipped before findStreamInfo, whose equals call on the id would
            // otherwise throw.
            if (s == null) return; // s 可能为空
            Dog.i("remote onFirstVideoFrame: " + s);
            StreamInfo info = findStreamInfo(s);
            if (info != null) {
                // Clearing this flag keeps the per-stream timer from reporting
                // REMOTE_VIDEO_FAILED.
                info.isNeedNotifyFirstVideo = false;
                // The delay is measured from the user's join time. For example, if
                // connectingElapse is 800 ms and the first frame arrives 1200 ms after the join,
                // REMOTE_VIDEO reports 1200 and FIRST_VIDEO_OPEN_TIME reports 2000.
                long time = System.currentTimeMillis() - info.joinTime;
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, s, time);
                updateAVStateOfRemoteVideo(s);
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME, s, connectingElapse + time);

                ZMSurfaceView surfaceView = views.get(s);
                if (null != surfaceView) {
                    notifyViewAdd(new ViewAddEvent(s, surfaceView));
                }
                if (callback != null) {
                    callback.onFirstRemoteVideoFrame(s, 0);
                }
            }
        }

        @Override
        public void onFirstAudioFrame(String s) {
            super.onFirstAudioFrame(s);
            StreamInfo info = findStreamInfo(s);
            if (info != null) {
                // Cleared so the per-stream timer does not report REMOTE_AUDIO_FAILED for this
                // user.
                info.isNeedNotifyFirstAudio = false;
                long time = System.currentTimeMillis() - info.joinTime;
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, s, time);
                updateAVStateOfRemoteAudio(s);
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME, s, connectingElapse + time);
            }
            // Unlike the video case, the callback is called even when the user has no StreamInfo.
            if (callback != null) {
                callback.onFirstRemoteAudioFrame(s, 0);
            }
        }

        @Override
        public void onStartPublishCDNStream(int i, String s) {
            Dog.i("onStartPublishCDNStream");
        }

        @Override
        public void onStopPublishCDNStream(int i, String s) {
            Dog.i("onStopPublishCDNStream");
        }

        @Override
        public void onRenderVideoFrame(String s, int i, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
            Dog.i("onStopPublishCDNStream: " + s);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfos, int totalVolume) {
            Dog.i("onUserVoiceVolume");
        }

        // 监测 onStatistics 状态上报
        @Override
        public void onStatistics(TRTCStatistics trtcStatistics) {
            // For each remote user with a StreamInfo, this checks for frozen video, sends bitrate
            // and frame rate through one reused stats object, and counts low-frame-rate samples.
            // BAD_REMOTE_VIDEO repeats on every sample once the count reaches
            // config.badRemoteVideoCount. With a limit of 3, samples of 4, 3, 2 and 2 fps under a
            // value of 5 send the event on the third and fourth samples. The next good sample
            // sends NORMAL_REMOTE_VIDEO only if the count had reached
            // config.normalRemoteVideoCount, then resets the count to 0.
            for (TRTCStatistics.TRTCRemoteStatistics remoteStatistics : trtcStatistics.remoteArray) {
                final StreamInfo streamInfo = findStreamInfo(remoteStatistics.userId);
                if (streamInfo != null) {
                    check_REMOTE_VIDEO_FROZEN(remoteStatistics, streamInfo);
                    // 回调给外部的一些音视频的码率数据
                    zmMediaRemoteVideoStats.receivedBitrate = remoteStatistics.audioBitrate + remoteStatistics.videoBitrate;
                    zmMediaRemoteVideoStats.receivedFrameRate = remoteStatistics.frameRate;
                    zmMediaRemoteVideoStats.uid = remoteStatistics.userId;
                    if (null != callback) {
                        callback.onRemoteVideoStats(zmMediaRemoteVideoStats);
                    }

                    if (remoteStatistics.frameRate < config.badRemoteVideoValue) {
                        streamInfo.abnormalRemoteCount++;
                        if (streamInfo.abnormalRemoteCount >= config.badRemoteVideoCount) {
                            Pair<String, String> pair = new Pair<>("uid", streamInfo.userId);
                            // 拉流帧率低，如果需要再触发相应的后续操作，这里只负责上报事件
                            onStateChangeWithParam(ZMMediaCoreEvent.BAD_REMOTE_VIDEO, pair);
                        }
                    } else {
                        if (streamInfo.abnormalRemoteCount >= config.normalRemoteVideoCount) {
                            // 正常拉流，如果需要再触发相应的后续操作，这里只负责上报事件
                            Pair<String, String> pair = new Pair<>("uid", streamInfo.userId);
                            onStateChangeWithParam(ZMMediaCoreEvent.NORMAL_REMOTE_VIDEO, pair);
                        }
                        streamInfo.abnormalRemoteCount = 0;
                    }
                } else {
                    Dog.e("Can not find " + remoteStatistics.userId + "'s stream info");
                }
            }
            // Once abPushCount reaches config.badLocalVideoCount, every further low sample sends
            // BAD_LOCAL_VIDEO again. NORMAL_LOCAL_VIDEO is sent once per bad period, when the run
            // of good samples equals config.normalLocalVideoCount exactly.
            for (TRTCStatistics.TRTCLocalStatistics localStatistics : trtcStatistics.localArray) {
                if (localStatistics.frameRate < config.badLocalVideoValue) {
                    abPushCount++;
                    if (abPushCount >= config.badLocalVideoCount) {
                        isBadPush = true;
                        // 推流帧率低，这里负责上报事件，后续操作不放在这里
                        onStateChangeWithUid(ZMMediaCoreEvent.BAD_LOCAL_VIDEO, userId);
                    }
                    norPushCount = 0;
                } else {
                    norPushCount++;
                    if (isBadPush && norPushCount == config.normalLocalVideoCount) {
                        isBadPush = false;
                        // 推流帧率正常，如果需要再触发相应的后续操作，这里只负责上报事件
                        onStateChangeWithUid(ZMMediaCoreEvent.NORMAL_LOCAL_VIDEO, userId);
                    }
                    abPushCount = 0;
                }
            }
        }

        @Override
        public void onConnectOtherRoom(String s, int i, String s1) {
            Dog.i("onConnectOtherRoom");
        }

        @Override
        public void onDisConnectOtherRoom(int i, String s) {
            Dog.i("onDisConnectOtherRoom");
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // With remote users present, one event is sent per known user, combining the local
            // upstream quality with that user's quality. With none, the local user is reported
            // with a receive quality of 0. The same networkQuality object is refilled for each
            // call.
            if (arrayList.size() > 0) {
                for (TRTCCloudDef.TRTCQuality qualityIter : arrayList) {
                    final StreamInfo streamInfo = findStreamInfo(qualityIter.userId);
                    if (streamInfo != null) {
                        networkQuality.uid = qualityIter.userId;
                        networkQuality.txQuality = trtcQuality.quality;
                        networkQuality.rxQuality = qualityIter.quality;
                        if (null != callback) {
                            callback.onNetworkQuality(networkQuality);
                        }
                    }
                }
            } else {
                networkQuality.uid = userId;
                networkQuality.txQuality = trtcQuality.quality;
                networkQuality.rxQuality = 0;
                if (null != callback) {
                    callback.onNetworkQuality(networkQuality);
                }
            }
        }

        @Override
        public void onCameraDidReady() {
        }

        @Override
        public void onMicDidReady() {
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            // 成功发出第一帧本地视频数据，streamType : 视频流类型
            // 摄像头成功回调
            isFirstVideoCaptured = true;
            if (callback != null) {
                callback.onFirstLocalVideoFrame(0);
            }
            onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO, userId, getDiffTime());
            updateAVState(5, 6);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            // SDK 成功发出第一帧本地音频数据
            isFirstAudioCaptured = true;
            if (callback != null) {
                callback.onFirstLocalAudioFrame((int) getDiffTime());
            }
            onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO, userId, getDiffTime());
            updateAVState(4, 6);
        }

        @Override
        public void onConnectionRecovery() {
            // SDK 和云端的连接已经恢复
            isDisconnected = false;
            onStateChangeWithUid(ZMMediaCoreEvent.REJOIN_CHANNEL_SUCCESS, userId, getDiffTime());
        }

        @Override
        public void onConnectionLost() {
            // SDK 和云端的连接已经断开
            isDisconnected = true;
            onStateChangeWithUid(ZMMediaCoreEvent.CONNECTION_LOST, userId, getDiffTime());
        }
    }

    /**
     * Per-user playback record. isStreamPlayed makes sure the view and timer are created once.
     * isPlayed becomes true after a sample above 10 fps, and frozen video is reported only after
     * that. The two notify flags stay true until the first frame arrives and are read by the
     * stream's timer.
     */
    private class StreamInfo {
        public long joinTime = 0; // 加入房间时间
        public String userId = null;
        public boolean isFrozen = false; //  播放卡顿
        public boolean isPlayed = false; // 是否播放成功
        public boolean isStreamPlayed = false;
        public boolean isRemoteVideoMuted = false;
        public int abnormalRemoteCount = 0;
        public boolean isNeedNotifyFirstAudio = true;
        public boolean isNeedNotifyFirstVideo = true;
        public Timer checkRemoteAVTimer = null;  // 远端音视频计数
        public TXCloudVideoView txCloudVideoView = null;
        public SurfaceView surfaceView = null;

        public StreamInfo(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Linear search by user id; returns the first match or null. Callers must pass a non-null id
     * because equals is called on it.
     */
    private StreamInfo findStreamInfo(String userID) {
        synchronized (StreamInfo.class) {
            for (StreamInfo info : streams) {
                if (userID.equals(info.userId)) {
                    return info;
                }
            }
            return null;
        }
    }

    private void addStreamInfoToList(StreamInfo info) {
        synchronized (StreamInfo.class) {
            streams.add(info);
        }
    }

    /**
     * Cancels the stream's timer before dropping the record, so no tick fires for a user who has
     * left.
     */
    private void removeStreamInfo(String userId) {
        StreamInfo info = findStreamInfo(userId);
        if (info != null) {
            synchronized (StreamInfo.class) {
                if (info.checkRemoteAVTimer != null) {
                    info.checkRemoteAVTimer.cancel();
                    info.checkRemoteAVTimer = null;
                }
                streams.remove(info);
            }
        }
    }

    // MARK: CallApis
    // 创建 View 并初始化 TXCloudVideoView
    private TXCloudVideoView createAndSendVideoView(Context context, String playUid, StreamInfo info) {
        SurfaceView surfaceView = new SurfaceView(context);
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(surfaceView);
        ZMSurfaceViewImpl zmsurfaceView = new ZMSurfaceViewImpl(surfaceView, playUid);
        synchronized (userViewsSync) {
            views.put(playUid, zmsurfaceView);
            info.surfaceView = surfaceView;
            info.txCloudVideoView = txCloudVideoView;
        }
        if (null != callback) {
            callback.onChangeOfSurfaceList(views);
        }
        return txCloudVideoView;
    }

    // 开始预览
    private void startLocalVideo() {
        if (null == trtcCloud) {
            return;
        }
        StreamInfo info;
        synchronized (userViewsSync) {
            // The local record is marked as already played, so onUserVideoAvailable never builds a
            // remote view for the local user.
            info = new StreamInfo(userId);
            info.isStreamPlayed = true;
            info.joinTime = System.currentTimeMillis();
            addStreamInfoToList(info);
        }

        // 使用 SDK 内部采集
        trtcCloud.enableCustomVideoCapture(false);
        trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        localView = createAndSendVideoView(context, userId, info);
        trtcCloud.startLocalPreview(true, localView);

        // 包括自己在内 添加 AddUser
        ZMSurfaceView zmsurfaceView = views.get(userId);
        if (null != zmsurfaceView) {
            notifyViewAdd(new ViewAddEvent(userId, zmsurfaceView));
        }

        // A timer started at delay 0 and then once a second increments the shared counter. Each
        // failure is reported only on the tick that equals its configured limit, and only if that
        // first frame has not been sent. For example, with localAudioTime 5 and localVideoTime 8,
        // audio is checked at tick 5, video at tick 8, and the timer cancels itself at tick 8.
        if (checkLocalAVTimer == null) {
            checkLocalAVTimer = new Timer();
            checkLocalAVTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    times++;

                    if (!isFirstAudioCaptured && times == config.localAudioTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, userId);
                    }
                    if (!isFirstVideoCaptured && times == config.localVideoTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, userId);
                    }
                    if ((times >= config.localAudioTime) && (times >= config.localVideoTime)) {
                        checkLocalAVTimer.cancel();
                        checkLocalAVTimer = null;
                    }
                }
            }, 0, 1 * 1000);
        }
    }

    /**
     * Fill crops the local preview to cover the view; fit shows the whole frame with borders.
     */
    private void setVideoFillMode(boolean isFill) {
        if (null == trtcCloud) {
            return;
        }
        if (isFill) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    // 设置视频画面旋转角度
    private void setVideoRotation(boolean isPortrait) {
        if (null == trtcCloud) {
            return;
        }
        if (isPortrait) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }


    // 设置扬声器听筒
    private void enableAudioHandFree(boolean enable) {
        if (null == trtcCloud) return;
        if (enable) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    // 开启重力感应
    private void enableGSensor(boolean enable) {
        if (null == trtcCloud) {
            return;
        }
        if (enable) {
            //表明 SDK 需要保持自动旋转功能
            trtcCloud.setGSensorMode(2);
        } else {
            //表明 SDK 需要禁用自动旋转功能
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    // 设置音量
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (null == trtcCloud) {
            return;
        }
        // The argument is the interval in milliseconds between volume reports; 0 turns the reports
        // off.
        if (enable) {
            // onUserVoiceVolume 回调间隔 200 ms
            trtcCloud.enableAudioVolumeEvaluation(200);
        } else {

            trtcCloud.enableAudioVolumeEvaluation(0);
        }
    }

    private void enableVideoEncMirror(boolean enable) {
        if (null == trtcCloud) {
            return;
        }
        trtcCloud.setVideoEncoderMirror(enable);
    }

    private void setLocalViewMirrorMode(int mode) {
        if (null == trtcCloud) {
            return;
        }
        trtcCloud.setLocalViewMirror(mode);
    }

    // 其他设置 进入房间时才调用
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = curVideoProfile;
        encParam.videoFps = 15; // 视频采集帧率
        encParam.videoBitrate = 250; // 别人将会看到的推流视频的质量(码率越高越清晰)
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        trtcCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        // 弱网下画质优先还是流畅优先:TRTC_VIDEO_QOS_PREFERENCE_CLEAR /...SMOOTH
        qosParam.preference = 2;
        trtcCloud.setNetworkQosParam(qosParam);

        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = 52;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 250;
        smallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        trtcCloud.enableEncSmallVideoStream(false, smallParam);

        trtcCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    /**
     * Order matters. Encoder and capture are set up before the signature wait, so a missing
     * signature still leaves local preview running but returns before entering. The join timer and
     * start time are set just before the enter call, so joinRoomTime and all reported elapsed
     * times count from that point.
     */
    private void enterRoom() {
        setTRTCCloudParam();

        // 非观众开始本地预览并采集本地音频
        if (!roleOfWatcher()) {
            startLocalVideo();
            trtcCloud.startLocalAudio();
        }
        trtcCloud.setBeautyStyle(0, 5, 5, 5);
        setVideoFillMode(true);
        enableAudioHandFree(true);
        enableGSensor(false);
        enableAudioVolumeEvaluation(true);
        // 开启本地镜像
        setLocalViewMirrorMode(1);

        //获取 userSig
        if (userSig == null) {
            // setUp already sent one request. If none has answered yet, a second is sent and the
            // thread blocks for up to 5 seconds; whichever response succeeds first sets userSig.
            getTencentUserSignHost(userId);
            String sig = waitUserSig(5);
            if (null == sig) {
                // userSig 获取失败，直接失败
                onStateChangeWithUid(ZMMediaCoreEvent.SIGN_ROOM_FAILED, userId);
                return;
            }
        }

        // 获取 userSig 成功，回调一下
        onStateChangeWithUid(ZMMediaCoreEvent.SIGN_ROOM_SUCCESS, userId);

        // The numeric room argument is -1; the string room id travels in businessInfo as
        // strGroupId, which this method fills in below.
        trtcParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, -1, "", "");
        Dog.i("-->userId: " + userId);

        // 补充 businessInfo
        JSONObject object = new JSONObject();
        try {
            object.put("strGroupId", getRoomId());
            JSONObject jsonRoot = new JSONObject();
            jsonRoot.put("pure_audio_push_mod", 1);
            object.put("Str_uc_params", jsonRoot);
        } catch (JSONException e) {
            Dog.i(e.toString());
        }
        Dog.i("--->userId: " + userId + " roomId: " + getRoomId());
        trtcParams.businessInfo = object.toString();

        Pair<String, String> pair01 = new Pair<>("roomId", roomId);
        Pair<String, String> pair02 = new Pair<>("txSdkVersion", TRTCCloud.getSDKVersion());
        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM, pair01, pair02);
        updateAVState(1, 6);
        // One-shot timer: after config.joinRoomTime seconds it reports JOIN_ROOM_FAILED unless
        // onEnterRoom has already succeeded, then it clears itself so a later enterRoom can
        // schedule a new one.
        if (checkJoinRoomTimer == null) {
            checkJoinRoomTimer = new Timer();
            checkJoinRoomTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isJoinRoomSuc) {
                        onStateChangeWithUid(ZMMediaCoreEvent.JOIN_ROOM_FAILED, userId);// 加入房间失败
                        updateAVState(3, 6);
                    }
                    checkJoinRoomTimer.cancel();
                    checkJoinRoomTimer = null;
                }
            }, config.joinRoomTime * 1000);
        }
        startJoinRoomTime = System.currentTimeMillis(); // 开始进入房间的时间
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * Posts the user id (in the form field named mobile) and the configured password to the
     * configured signature URL, on OkHttp's background thread. Success (code 1) stores userSig,
     * which waitUserSig is polling for. A network failure, a parse error or any other code goes to
     * onSignError and leaves userSig unchanged.
     */
    private void getTencentUserSignHost(final String mobile) {
        OkHttpClient httpClient = new OkHttp3Helper().buildClient(channelInfo.get("sessionId"));
        final String password = config.sigServerPwd;
        final String serviceUrl = config.sigServerUrl;
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .build();
        Dog.i("getTencentVideoSignHost uid=" + mobile + ",serviceUrl=" + serviceUrl);
        final Request request = new Request.Builder()
                .url(serviceUrl)
                .post(formBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.i("getTencentUserSignHost onFailure");
                if (callback != null) {
                    callback.onSignError("获取signStr失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An empty body makes Gson return null, so the getCode call below throws and
                    // the outer catch reports the error.
                    String body = response.body().string();
                    BaseBean<SignData> signDataBaseBean = null;
                    try {
                        Type type = new TypeToken<BaseBean<SignData>>() {
                        }.getType();
                        signDataBaseBean = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Dog.e("getTencentVideoSignHost onResponse onSignError " + e.getMessage(), e);
                        if (callback != null) {
                            callback.onSignError("获取sigstr错误,解析出错");
                        }
                        return;
                    }

                    if (signDataBaseBean.getCode() == 1) {
                        userSig = signDataBaseBean.getData().sigstr;
                        Dog.i("getTencentVideoSignHost success");
                        if (callback != null) {
                            callback.onSignSuccess(userSig);
                        }
                    } else {
                        onStateChangeWithParam(ZMMediaCoreEvent.SIGN_ROOM_FAILED, "",
                                Arrays.toString(signDataBaseBean.msg));
                        if (callback != null) {
                            callback.onSignError("获取sigstr错误,code!=1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Dog.e("getTencentVideoSignHost onResponse error " + e.getMessage(), e);
                    if (callback != null) {
                        callback.onSignError("获取sigstr错误 " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Polls every 100 ms for timeout*10 rounds; with the 5 passed by enterRoom that is 50 checks,
     * about 5 seconds, before giving up with null.
     */
    private String waitUserSig(int timeout) {
        for (int i = 0; i < timeout * 10; ++i) {
            if (null != userSig) {
                return userSig;
            }
            SystemClock.sleep(100);
        }
        return null;
    }

    private void playUserStream(StreamInfo info) {
        if ((null == info) || (null == trtcCloud)) {
            Dog.e("info or trtcCloud can't be null");
            return;
        }
        // Marked before the view is created so that a repeated availability event does not create
        // a second view.
        info.isStreamPlayed = true;
        TXCloudVideoView txCloudVideoView = createAndSendVideoView(context, info.userId, info);
        trtcCloud.setRemoteViewFillMode(info.userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        trtcCloud.startRemoteView(info.userId, txCloudVideoView);
        Pair<String, String> pair01 = new Pair<>("uid", info.userId);
        Pair<String, String> pair02 = new Pair<>("view", txCloudVideoView.toString());
        onStateChangeWithParam(ZMMediaCoreEvent.TENCENT_PLAY_USER, pair01, pair02);
        if (null == info.checkRemoteAVTimer) {
            info.checkRemoteAVTimer = new Timer();
            // The task reads its StreamInfo by uid on every tick, so ticks after the user is
            // removed find nothing. It reports REMOTE_AUDIO_FAILED or REMOTE_VIDEO_FAILED only on
            // the tick equal to the configured limit, and stops after both limits.
            ZmTimerTask remoteTimerTask = new ZmTimerTask() {
                @Override
                public void run() {
                    times++;
                    String uid = getUid();
                    StreamInfo streamInfo = findStreamInfo(uid);
                    if (streamInfo != null) {
                        if (streamInfo.isNeedNotifyFirstAudio && times == config.remoteAudioTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid);
                        }
                        if (streamInfo.isNeedNotifyFirstVideo && times == config.remoteVideoTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid);
                        }
                        if (streamInfo.checkRemoteAVTimer != null && (times >= config.remoteAudioTime) && (times >= config.remoteVideoTime)) {
                            streamInfo.checkRemoteAVTimer.cancel();
                            streamInfo.checkRemoteAVTimer = null;
                        }
                    }
                }
            };
            remoteTimerTask.setUid(info.userId);
            info.checkRemoteAVTimer.schedule(remoteTimerTask, 0, 1 * 1000);
        }
    }

    // 以毫秒计算距开始进入房间的时间差
    private long getDiffTime() {
        return System.currentTimeMillis() - startJoinRoomTime;
    }

    // MARK: qualitiesChangeEvent

    // 检测远端视频卡顿
    private void check_REMOTE_VIDEO_FROZEN(TRTCStatistics.TRTCRemoteStatistics statistics, StreamInfo info) {
        if (statistics.frameRate < 2) {
            if (!isLifecyclePause && !info.isFrozen && info.isPlayed && !info.isRemoteVideoMuted) {
                Pair<String, String> pair = new Pair<>("uid", info.userId);
                onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_FROZEN, pair);
                info.isFrozen = true;
            }
        } else {
            if (statistics.frameRate > 10) {
                info.isPlayed = true;
                if (info.isFrozen) {
                    info.isFrozen = false;
                    Pair<String, String> pair = new Pair<>("uid", info.userId);
                    onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_PLAY, pair);
                }
            }
        }
    }

    private int translateNetQuality(int quality) {
        switch (quality) {
            case TRTCCloudDef.TRTC_QUALITY_Excellent:
                return 0;
            case TRTCCloudDef.TRTC_QUALITY_Good:
                return 1;
            case TRTCCloudDef.TRTC_QUALITY_Poor:
            case TRTCCloudDef.TRTC_QUALITY_Bad:
            case TRTCCloudDef.TRTC_QUALITY_Vbad:
            case TRTCCloudDef.TRTC_QUALITY_Down:
                return 2;
            case TRTCCloudDef.TRTC_QUALITY_Unknown:
            default:
                return 3;
        }
    }

}
