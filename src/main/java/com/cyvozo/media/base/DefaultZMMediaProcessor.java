/*
 * Abstract base for media processors. It parses per-room settings from a string map and keeps
 * join, local and remote audio/video status. RxJava one-shot timers raise failure tracking events
 * when no success has arrived in time, and every tracking call builds a string map that goes to
 * ZMMediaLogStore. View-list changes are debounced onto the main thread for the callback, and an
 * app id/signature list is cached in memory, SharedPreferences and a network response. The
 * constructor must run before setUp, trackJoinRoom starts the room timers, trackRemoteUserJoin
 * starts per-user timers, and onLifecycleDestroy disposes the remote timers and clears shared
 * state. Most interface methods get a default no-op or fixed return value for subclasses to
 * override.
 */
package com.cyvozo.media.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.net.OkHttp3Helper;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 此类需要整理 混乱
 */
public abstract class DefaultZMMediaProcessor extends BaseZMMediaProcessor implements ZMMediaProcessor {

    /**
     * Read once per instance from the ZMMediaConfigStore singleton; every timeout timer below
     * takes its length in seconds from this object's fields.
     */
    protected ZMMediaStatusConfig config = ZMMediaConfigStore.getInstance().getConfig();

    protected static final int REMOTE_VIDEO_STATE_PLAY = 1;
    protected static final int REMOTE_VIDEO_STATE_FROZEN = 3;

    //媒体引擎统计回调
    protected ZMMediaEngineCallback engineCallback;

    /**
     * Both come from channelInfo in the constructor and may be null. Together they form the lookup
     * key for cached app id entries, and they are sent in the network request form and the request
     * tracking events.
     */
    protected String bu = null;
    protected String businessType = null;
    /**
     * Cached app id/signature entries; reads and field updates below are synchronized on
     * ZMAppIdSig.class because the network callback writes from a non-main thread.
     */
    private ZMAppIdSig[] appIdSigArr = null;

    private String channelName = "";
    /**
     * Assigned before any other field is derived from it, so the constructor's get calls need it
     * non-null.
     */
    protected HashMap<String, String> channelInfo;
    /**
     * Set only by checkRole and never cleared, so once a "watcher" role is seen it stays true;
     * watchers skip the local audio/video timers in trackJoinRoom.
     */
    private boolean watcher = false;

    /**
     * Stays empty until checkVideoProfile sees a non-empty "video_profile" value.
     */
    private String videoProfile = "";

    //Key -> 1. user Id 2. local -> 本地
    public HashMap<String, ZMSurfaceView> views = new HashMap<>();
    /**
     * Receives the debounced surface map and app id request errors; every use checks for null
     * because onLifecycleDestroy clears it while timers or requests may still be pending.
     */
    public ZMMediaCallback callback;
    /**
     * Defaults to true; checkChangeUid can switch it off, and readFromNet passes it on when
     * deriving the uid.
     */
    private boolean changeUidMode = true;

    /**
     * These three flags are only ever set to true here, and the timeout checks read them when
     * their timers fire.
     */
    private boolean joinRoomSuccess = false;
    private boolean localVideoSuccess = false;
    private boolean localAudioSuccess = false;
    //用于展示视频是否正常的UI变化
    protected boolean hasBadLocalVideo = false;
    /**
     * Counters kept for subclasses; toCloseLocalVideo resets hasBadLocalVideo but not these.
     */
    protected int localVideoFrameRateBadCount = 0;
    protected int localVideoFrameRateNormalCount = 0;
    protected boolean localVideoClose = false;

    //外部是否设置 可能不支持
    private int getAudioVolumeIndication = 4000;

    /**
     * Parsed once from "tuid" in the constructor; -1 means missing or unparsable, and the teacher
     * checks below then never match because they need a positive value.
     */
    private int teacherUid = -1;

    /**
     * -1 until refreshLocalJoinRoomDuration stores a measured value.
     */
    private long localJoinRoomDuration = -1;

    /**
     * Serialized so onNext calls from different threads are delivered one at a time.
     * PublishSubject keeps nothing, so events sent before setUp subscribes are lost.
     */
    private final Subject<Object> viewsNotifyBus = PublishSubject.create().toSerialized();
    //纯粹推流模式
    private boolean justLocalPreview = false;

    /**
     * Epoch millis set by initJoinRoomTime; until then it is 0 and getJoinRoomTimeDiff returns the
     * plain current time.
     */
    private long joinRoomAt = 0;

    /**
     * channelInfo is assigned before initRoomTeacherUid runs, because that method reads "tuid"
     * from the field. A null map fails immediately at the "bu" lookup.
     */
    public DefaultZMMediaProcessor(String channelName, Context context, HashMap<String, String> channelInfo) {
        this.channelName = channelName;
        setContext(context);
        this.channelInfo = channelInfo;
        bu = channelInfo.get("bu");
        businessType = this.channelInfo.get("business_type");
        teacherUid = initRoomTeacherUid();
    }

    @Override
    public void setEngineCallback(ZMMediaEngineCallback callback) {
        this.engineCallback = callback;
    }

    //更新本地 加入房间耗时
    public void refreshLocalJoinRoomDuration() {
        localJoinRoomDuration = getJoinRoomTimeDiff();
    }

    //获取本地 加入房间 从开始到成功，耗时
    public long getLocalJoinRoomDuration() {
        return localJoinRoomDuration;
    }

    protected void setChangeUidMode(boolean changeUidMode) {
        this.changeUidMode = changeUidMode;
    }

    protected boolean isChangeUidMode() {
        return changeUidMode;
    }

    //通知view 发生改变
    protected void notifyViewsChange() {
        Dog.i("notifyViewsChange ready time=" + System.currentTimeMillis() / 1000);
        if (supportOldSurfaceChange()) {
            //仅仅是为了让被观察者产生
            viewsNotifyBus.onNext(new ViewUpdateEvent());
        }
    }

    //本地视频开关
    protected void toOpenLocalVideo() {
        localVideoClose = false;
    }

    /**
     * Closing the camera also clears the bad-video flag, so a closed camera is not shown as bad
     * video.
     */
    protected void toCloseLocalVideo() {
        localVideoClose = true;
        hasBadLocalVideo = false;
    }

    /**
     * A missing key makes parseInt receive null and throw, as does "abc" or a value above
     * Integer.MAX_VALUE; each case is caught and -1 is returned. For example, "12345" gives 12345.
     */
    private int initRoomTeacherUid() {
        String roomTeacherUid = channelInfo.get("tuid");
        long tuid = -1;
        try {
            tuid = Integer.parseInt(roomTeacherUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) tuid;
    }

    public int getRoomTeacherUid() {
        return teacherUid;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    /**
     * Only a role exactly equal to "watcher" flips the flag; any other role, or a missing one,
     * leaves the current value unchanged.
     */
    protected void checkRole(HashMap<String, String> customizeParams) {
        String role = customizeParams.get("role");
        if ("watcher".equals(role)) {
            watcher = true;
        }
    }

    /**
     * Matches only the exact lowercase string "true"; "TRUE" or "1" leave preview mode off.
     */
    protected void checkJustLocalPreview(HashMap<String, String> customizeParams) {
        String result = customizeParams.get("just_local_preview");
        Dog.i("checkJustLocalPreview result=" + result);
        if ("true".equals(result)) {
            justLocalPreview = true;
        }
    }

    /**
     * "1" and "0" pick the mode explicitly; null or any other value falls back to true, so the
     * mode resets to true even if an earlier call set false.
     */
    protected void checkChangeUid(HashMap<String, String> customizeParams) {
        String result = customizeParams.get("change_uid");
        if ("1".equals(result)) {
            setChangeUidMode(true);
            Dog.i("setChangeUidMode true=" + result);
        } else if ("0".equals(result)) {
            setChangeUidMode(false);
            Dog.i("setChangeUidMode false=" + result);
        } else {
            setChangeUidMode(true);
            Dog.i("setChangeUidMode default true=" + result);
        }
    }

    public boolean isJustLocalPreview() {
        return justLocalPreview;
    }

    public int getGetAudioVolumeIndication() {
        return getAudioVolumeIndication;
    }

    /**
     * For example "3000" is stored, "100" and "10000" are rejected because both bounds are
     * exclusive, and "abc" is caught and logged. Empty or missing values return silently, keeping
     * the current value.
     */
    protected void checkAudioVolumeIndication(HashMap<String, String> customizeParams) {
        String result = customizeParams.get("audio_volume_indication");
        if (TextUtils.isEmpty(result)) return;
        try {
            int number = Integer.parseInt(result);
            if (number > 100 && number < 10000) {
                getAudioVolumeIndication = number;
            } else {
                Dog.i("checkAudioVolumeIndication number illegal:" + number);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.i("checkAudioVolumeIndication number error:" + result);
        }
    }

    /**
     * A missing or empty value keeps the previous profile rather than clearing it.
     */
    protected void checkVideoProfile(HashMap<String, String> customizeParams) {
        String result = customizeParams.get("video_profile");
        if (TextUtils.isEmpty(result)) return;
        videoProfile = result;
    }

    /**
     * Order matters: the app id cache is loaded and the async request started first, then the
     * inherited bus is set up, and only then does the view subscription exist. notifyViewsChange
     * calls made before this point are dropped.
     */
    @Override
    public void setUp(Context context) {
        dealAppIdSig();
        initBus();
        //事件 早期防抖 视图的更新
        addDisposable(viewsNotifyBus.debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The callback is read at delivery time because it may be set after setUp
                        // or cleared by onLifecycleDestroy. The live views field is passed, not a
                        // snapshot.
                        if (callback != null) {
                            Dog.i("onChangeOfSurfaceList size=" + views.size() + ",views=" + views);
                            callback.onChangeOfSurfaceList(views);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }


    //基本的都是这些数据
    private HashMap<String, String> buildBaseMap() {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("lesson_uid", getLessonUid());
        map.put("room_id", getRoomId());
        map.put("media_id", getRoomUserId());
        map.put("channel_name", channelName);
        map.put("sdk_version", "3.5.0.114");
        return map;
    }

    /**
     * Same five entries as buildBaseMap; only the initial capacity differs, for events that add
     * many pairs.
     */
    private HashMap<String, String> buildBigBaseMap() {
        HashMap<String, String> map = new HashMap<>(40);
        map.put("lesson_uid", getLessonUid());
        map.put("room_id", getRoomId());
        map.put("media_id", getRoomUserId());
        map.put("channel_name", channelName);
        map.put("sdk_version", "3.5.0.114");
        return map;
    }

    //埋点的核心动作--------------------------------------------------------------------------------
    public void onStateChange(ZMMediaCoreEvent event) {
        // A duration of 0 leaves out the "m_time" key.
        onStateChange(event, 0);
    }

    public void onStateChange(ZMMediaCoreEvent event, long duration) {
        Dog.i(event.getEventId());
        HashMap<String, String> map = buildBaseMap();
        if (duration != 0) {
            map.put("m_time", String.valueOf(duration));
        }
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * Unlike the uid variant, "elapsed" is always added here, even when first is 0.
     */
    protected void onStateChange(ZMMediaCoreEvent event, long duration, int first) {
        Dog.i(event.getEventId());
        HashMap<String, String> map = buildBaseMap();
        if (duration != 0) {
            map.put("m_time", String.valueOf(duration));
        }
        map.put("elapsed", String.valueOf(first));
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * Mute is written as the strings "true"/"false" alongside the uid.
     */
    protected void onStateChangeWithMute(ZMMediaCoreEvent event, String uid, boolean mute) {
        Dog.i(event.getEventId() + ",uid=" + uid + ",mute=" + mute);
        HashMap<String, String> map = buildBaseMap();
        map.put("uid", uid);
        map.put("mute", mute ? "true" : "false");
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    public void onStateChangeWithUid(ZMMediaCoreEvent event, String uid) {
        onStateChangeWithUid(event, uid, 0);
    }

    /**
     * Delegates with first = 0, so "elapsed" is left out.
     */
    public void onStateChangeWithUid(ZMMediaCoreEvent event, String uid, long duration) {
        onStateChangeWithUid(event, uid, duration, 0);
    }

    /**
     * Both "m_time" and "elapsed" are added only when non-zero; for example duration 1500 with
     * first 0 adds only m_time=1500.
     */
    protected void onStateChangeWithUid(ZMMediaCoreEvent event, String uid, long duration, int first) {
        Dog.i(event.getEventId() + ",uid=" + uid);
        HashMap<String, String> map = buildBaseMap();
        map.put("uid", uid);
        if (duration != 0) {
            map.put("m_time", String.valueOf(duration));
        }
        if (first != 0) {
            map.put("elapsed", String.valueOf(first));
        }
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }


    /**
     * The extra key is put after the base keys, so a key such as "room_id" replaces the base
     * value.
     */
    public void onStateChangeWithParam(ZMMediaCoreEvent event, String key, String value) {
        Dog.i(event.getEventId() + ",(" + key + "," + value + ")");
        HashMap<String, String> map = buildBaseMap();
        map.put(key, value);
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    protected void onStateChangeWithParam(ZMMediaCoreEvent event, Pair<String, String>... values) {
        onStateChangeWithParam(event, false, values);
    }

    /**
     * Pairs are applied in order over the base map, so a later duplicate key wins. For the three
     * periodic stats events the pairs are still tracked but left out of the log line to keep it
     * short.
     */
    protected void onStateChangeWithParam(ZMMediaCoreEvent event, boolean isBig, Pair<String, String>... values) {
        HashMap<String, String> map = isBig ? buildBigBaseMap() : buildBaseMap();
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> pair : values) {
            map.put(pair.first, pair.second);
            if (ZMMediaCoreEvent.RTC_STATS != event
                    && ZMMediaCoreEvent.REMOTE_VIDEO_STATS != event
                    && ZMMediaCoreEvent.REMOTE_AUDIO_STATS != event) {
                sb.append("(").append(pair.first).append(",").append(pair.second).append(")");
            }
        }
        Dog.i("track=" + event.getEventId() + sb.toString());
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * Builds the same map as onStateChangeWithParam but routes by style: 0 goes to the RTC log, 1
     * to remote audio, 2 to remote video. Any other style logs the line and sends nothing.
     */
    protected void log(ZMMediaCoreEvent event, boolean isBig, int style, Pair<String, String>... values) {
        HashMap<String, String> map = isBig ? buildBigBaseMap() : buildBaseMap();
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> pair : values) {
            map.put(pair.first, pair.second);
            if (ZMMediaCoreEvent.RTC_STATS != event
                    && ZMMediaCoreEvent.REMOTE_VIDEO_STATS != event
                    && ZMMediaCoreEvent.REMOTE_AUDIO_STATS != event) {
                sb.append("(").append(pair.first).append(",").append(pair.second).append(")");
            }
        }
        Dog.i("track=" + event.getEventId() + sb.toString());
        if (style == 0) {
            //RTC
            ZMMediaLogStore.getInstance().trackMediaRtcLog(event.getEventId(), map);
        } else if (style == 1) {
            //远端声音
            ZMMediaLogStore.getInstance().trackMediaRemoteAudioLog(event.getEventId(), map);
        } else if (style == 2) {
            //远端视频
            ZMMediaLogStore.getInstance().trackMediaRemoteVideoLog(event.getEventId(), map);
        }
    }

    /**
     * 打印引擎发生的错误 埋点
     *
     * @param e
     */
    protected void logError(Exception e, int errorCode) {
        String errorMsg = e.getMessage();
        if (!TextUtils.isEmpty(errorMsg)) {
            onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "error" + errorCode, errorMsg);
        }
    }

    //常规方法----------------------------------------------------------------------------
    @Override
    public boolean roleOfWatcher() {
        return watcher;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public int closeRemoteAudio(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid : uids) {
            setRemoteUserAudioMute(uid, true);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, uid, true);
        }
        return 0;
    }

    @Override
    public int openRemoteAudio(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid : uids) {
            setRemoteUserAudioMute(uid, false);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, uid, false);
        }
        return 0;
    }

    @Override
    public int closeRemoteVideo(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid : uids) {
            setRemoteUserVideoMute(uid, true);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, uid, true);
        }
        return 0;
    }

    @Override
    public int openRemoteVideo(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid : uids) {
            setRemoteUserVideoMute(uid, false);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, uid, false);
        }
        return 0;
    }

    @Override
    public void onLifecycleDestroy() {
        engineCallback = null;
        //销毁view集合
        if (views != null) {
            views.clear();
        }
        if (callback != null) {
            callback = null;
        }
        //关闭所有 远端定时器
        clearAllRemoteVideoTrackers();
        clearAllRemoteAudioTrackers();
        getRemoteUserAVState().clear();
        closeContext();
    }

    //清除所有 对远端请求的定时器
    private void clearAllRemoteVideoTrackers() {
        if (getRemoteVideoTrackers().size() > 0) {
            Collection<Disposable> disposables = getRemoteVideoTrackers().values();
            Collection<String> keys = getRemoteVideoTrackers().keySet();
            Dog.i("清理remoteV定时器 keys size=" + keys.size() + "," + keys.toString() + ",users size=" + disposables.size() + "," + disposables.toString());
            if (disposables.size() > 0) {
                for (Disposable disposable : disposables) {
                    if (disposable != null) {
                        Dog.i("清理remoteV定时器 item=" + disposable);
                        disposable.dispose();
                    }
                }
            }
        }
    }

    /**
     * Same as the video version, for the audio tracker map.
     */
    private void clearAllRemoteAudioTrackers() {
        if (getRemoteAudioTrackers().size() > 0) {
            Collection<Disposable> disposables = getRemoteAudioTrackers().values();
            Collection<String> keys = getRemoteAudioTrackers().keySet();
            Dog.i("清理remoteA定时器 keys size=" + keys.size() + "," + keys.toString() + ",users size=" + disposables.size() + "," + disposables.toString());
            if (disposables.size() > 0) {
                for (Disposable disposable : disposables) {
                    if (disposable != null) {
                        Dog.i("清理remoteA定时器 item=" + disposable);
                        disposable.dispose();
                    }
                }
            }
        }
    }

    /**------------------------------------------音视频连通------------------------------------------**/
    public void setJoinRoomSuccess() {
        joinRoomSuccess = true;
    }

    public void setLocalVideoSuccess() {
        localVideoSuccess = true;
    }

    public final boolean isLocalVideoSuccess() {
        return localVideoSuccess;
    }

    public void setLocalAudioSuccess() {
        localAudioSuccess = true;
    }

    /**
     * Only ids of exactly nine characters pass; for example "123456789" passes while "12345" and
     * null do not, and failure events are tracked only for passing ids.
     */
    private boolean checkRemoteUid(String uid) {
        return !TextUtils.isEmpty(uid) && uid.length() == 9;
    }

    //远端视频超时后 检查是否收到视频
    private void checkVideoStateAfterRemoteUserJoinTimeOut(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            Dog.e("用户 " + uid + " ，暂无音视频");
            return;
        }
        if (state.isVideoSuccess() || state.isMuteVideo()) {
            Dog.i("远端视频超时判断 " + uid + ",正常");
        } else {
            Dog.i("远端视频超时判断 " + uid + ",超时");
            if (checkRemoteUid(uid)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid, state.getTimeDiff());
            }
        }
    }

    //远端音频超时后 检查是否收到音频
    private void checkAudioStateAfterRemoteUserJoinTimeOut(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            Dog.e("用户 " + uid + " ，暂无音视频");
            return;
        }
        if (state.isAudioSuccess() || state.isMuteAudio()) {
            Dog.i("远端音频超时判断 " + uid + ",正常");
        } else {
            Dog.i("远端音频超时判断 " + uid + ",超时");
            if (checkRemoteUid(uid)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid, state.getTimeDiff());
            }
        }
    }

    /**
     * 判断是否正常 或者 刷新状态
     */
    private void checkStateAfterJoinRoomTimeOut() {
        if (joinRoomSuccess) {
            Dog.i("进入房间 未超时");
            updateAVState(2, 6);
        } else {
            Dog.i("进入房间 已超时");
            //相差时间
            onStateChange(ZMMediaCoreEvent.JOIN_ROOM_FAILED, getJoinRoomTimeDiff());
            updateAVState(3, 6);
        }
    }

    //本地视频超时后 检查是否成功
    private void checkVideoStateAfterLocalTimeOut() {
        if (localVideoSuccess) {
            Dog.i("本地视频 未超时");
        } else {
            Dog.i("本地视频 已超时");
            if (joinRoomSuccess) {
                //相差时间
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, getJoinRoomTimeDiff());
            }
        }
    }

    //本地音频超时后 检查是否成功
    private void checkAudioStateAfterLocalTimeOut() {
        if (localAudioSuccess) {
            Dog.i("本地音频 未超时");
        } else {
            Dog.i("本地音频 已超时");
            if (joinRoomSuccess) {
                //相差时间
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, getJoinRoomTimeDiff());
            }
        }
    }

    /** 远端流更新 ---------------------------------------------------------------------------------**/
    protected void setRemoteUserVideoState(String uid, boolean hasData) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setVideoSuccess(hasData);
    }

    protected void setRemoteUserVideoMute(String uid, boolean mute) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setMuteVideo(mute);
    }

    public void setRemoteUserAudioState(String uid, boolean hasData) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setAudioSuccess(hasData);
    }

    protected void setRemoteUserAudioMute(String uid, boolean mute) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setMuteAudio(mute);
    }

    /**
     * An unknown uid reads as not muted.
     */
    protected boolean checkRemoteVideoMute(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            Dog.i("有点奇怪，不应该没有这个用户的");
            return false;
        } else {
            return state.isMuteVideo();
        }
    }

    //远端用户 主动退出
    public void remoteUserExit(String uid) {
        getRemoteUserAVState().remove(uid);
        Disposable videoDisposable = getRemoteVideoTrackers().get(uid);
        Disposable audioDisposable = getRemoteAudioTrackers().get(uid);
        if (videoDisposable != null) {
            videoDisposable.dispose();
        }
        if (audioDisposable != null) {
            audioDisposable.dispose();
        }
        getRemoteVideoTrackers().remove(uid);
        getRemoteAudioTrackers().remove(uid);
    }

    //远端-------------------------------------------------------------------------------------------
    //远端流开启
    public void trackRemoteUserJoin(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        } else {
            Dog.i("有点奇怪，不应该已经有这个用户的");
        }
        state.setStartAt(getCurrentTime());
        //是否进入上传
        state.setFirstOpenAudioUpload(false);
        state.setFirstOpenVideoUpload(false);
        //尝试 更新 是否正常的状态
        updateAVStateOfRemoteJoin(uid);
        // RTC 支持定时器
        if (!canOpenClockTrack()) {
            return;
        }
        startTrackRemoteVideo(uid);
        startTrackRemoteAudio(uid);
    }

    //远端 进入房间,更新一次老师进入房间状态
    protected void updateAVStateOfRemoteJoin(String uid) {
        int teacherUid = getRoomTeacherUid();
        Dog.i("avState remoteJoin teacherUid=" + teacherUid + ",uid=" + uid);
        if (teacherUid > 0 && String.valueOf(teacherUid).equals(uid)) {
            updateAVState(6, 6);
        }
    }

    /**
     * Same teacher match as on join, with a different inherited AV state update.
     */
    public void updateAVStateOfRemoteVideo(String uid) {
        int teacherUid = getRoomTeacherUid();
        Dog.i("avState remoteVideo teacherUid=" + teacherUid + ",uid=" + uid);
        if (teacherUid > 0 && String.valueOf(teacherUid).equals(uid)) {
            updateAVState(0, 5);
        }
    }

    /**
     * Same teacher match, for the first remote audio.
     */
    public void updateAVStateOfRemoteAudio(String uid) {
        int teacherUid = getRoomTeacherUid();
        Dog.i("avState remoteAudio teacherUid=" + teacherUid + ",uid=" + uid);
        if (teacherUid > 0 && String.valueOf(teacherUid).equals(uid)) {
            updateAVState(7, 6);
        }
    }

    //支持方
    private boolean canOpenClockTrack() {
        //声网 和 ZMRTC 可以
        return "agora".equals(channelName) || "zmrtc".equals(channelName);
    }

    //加入教室 超时后检查
    private void startTrackJoinRoom() {
        int time = config.agora.joinRoomTime;
        Dog.i("开启进入房间超时判断 " + time);
        Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Dog.i("开启进入房间超时判断 时间到");
                        checkStateAfterJoinRoomTimeOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Dog.e("onError 开启进入房间超时判断 " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //本地音频 超时后检查
    private void startTrackLocalAudio() {
        int time = config.agora.localAudioTime;
        Dog.i("开启进入房间 本地音频超时判断 localAudioTime " + time);
        Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Dog.i("开启进入房间 本地音频超时判断 时间到");
                        checkAudioStateAfterLocalTimeOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Dog.e("onError 开启进入房间 本地音频超时判断 " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //本地视频 超时后检查
    private void startTrackLocalVideo() {
        int time = config.agora.localVideoTime;
        Dog.i("开启进入房间 本地视频超时判断 localVideoTime " + time);
        Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Dog.i("开启进入房间 本地视频超时判断 时间到");
                        checkVideoStateAfterLocalTimeOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Dog.e("onError 开启进入房间 本地视频超时判断 " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取 检查远端视频的问题
    private int getCheckTimeOfRemoteVideoTime() {
        int time = config.agora.remoteVideoTime;
        if ("zmrtc".equals(getChannelName())) {
            time = config.zmrtc.remoteVideoTime;
        }
        return time;
    }

    //远端视频 超时后检查
    private void startTrackRemoteVideo(final String uid) {
        int time = getCheckTimeOfRemoteVideoTime();
        Dog.i("远端视频开始计时 " + uid + ",remoteVideoTime " + time);
        //延时后单次调用
        Single.just(uid)
                .delay(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Disposable disposable = getRemoteVideoTrackers().get(uid);
                        if (disposable != null) {
                            Dog.i("取消之前的计时器（有点奇怪）");
                            disposable.dispose();
                        }
                        getRemoteVideoTrackers().put(uid, d);
                    }

                    @Override
                    public void onSuccess(String video) {
                        checkVideoStateAfterRemoteUserJoinTimeOut(uid);
                        clearRemoteVideoTracker(uid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same section choice as the video timeout, for audio.
     */
    private int getCheckTimeOfRemoteAudioTime() {
        int time = config.agora.remoteAudioTime;
        if ("zmrtc".equals(getChannelName())) {
            time = config.zmrtc.remoteAudioTime;
        }
        return time;
    }

    //远端声音 超时后检查
    private void startTrackRemoteAudio(final String uid) {
        int time = getCheckTimeOfRemoteAudioTime();
        Dog.i("远端音频开始计时 " + uid + ",remoteAudioTime " + time);
        //延时后单次调用
        Single.just(uid)
                .delay(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Disposable disposable = getRemoteAudioTrackers().get(uid);
                        if (disposable != null) {
                            Dog.i("取消之前的计时器（有点奇怪）");
                            disposable.dispose();
                        }
                        getRemoteAudioTrackers().put(uid, d);
                    }

                    @Override
                    public void onSuccess(String audio) {
                        checkAudioStateAfterRemoteUserJoinTimeOut(uid);
                        clearRemoteAudioTracker(uid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    //从进入UI开始到完成进入的时间
    protected void initJoinRoomTime() {
        joinRoomAt = getCurrentTime();
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * For example joinRoomAt 1000 and now 4500 give 3500 ms.
     */
    public long getJoinRoomTimeDiff() {
        return getCurrentTime() - joinRoomAt;
    }

    /**
     * Returns 0 for an unknown uid instead of creating an entry.
     */
    public long getRemoteUserTimeDiff(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            Dog.e("用户 " + uid + " ，暂无音视频");
            return 0;
        }
        return state.getTimeDiff();
    }

    //计算从加入教室开始算起 多少s
    public long getTimeWithJoinRoomDuration(long duration) {
        return getLocalJoinRoomDuration() + duration;
    }

    //加入教室 统计
    protected void trackJoinRoom(String channelName) {
        //从开始进入到进入成功之间差值
        initJoinRoomTime();
        onStateChange(ZMMediaCoreEvent.JOIN_ROOM);
        if (!canOpenClockTrack()) {
            return;
        }
        startTrackJoinRoom();
        if (roleOfWatcher()) {
            return;
        }
        startTrackLocalAudio();
        startTrackLocalVideo();
    }

    //停止远端摄像头定时器
    private void clearRemoteVideoTracker(String uid) {
        // Disposing a timer that has already fired does nothing; the entry is then removed.
        Disposable disposable = getRemoteVideoTrackers().get(uid);
        if (disposable != null) {
            disposable.dispose();
        }
        getRemoteVideoTrackers().remove(uid);
    }

    //停止远端声音定时器
    private void clearRemoteAudioTracker(String uid) {
        // Audio counterpart of clearRemoteVideoTracker.
        Disposable disposable = getRemoteAudioTrackers().get(uid);
        if (disposable != null) {
            disposable.dispose();
        }
        getRemoteAudioTrackers().remove(uid);
    }

    /** view的处理 ---------------------------------------------------------------------------------**/
    //从View中移除掉 父类view视图
    protected void removeViewParent(View view) {
        ViewGroup parent = null;
        try {
            parent = (ViewGroup) view.getParent();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("removeViewParent error " + e.getMessage());
        }
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**--------------------------------------APP ID && SIG 获取--------------------------------------------**/
    public ZMAppIdSig[] getAppIdSig() {
        synchronized ((ZMAppIdSig.class)) {
            return appIdSigArr;
        }
    }

    /**
     * Persists only the given array, synchronously via commit, and only for the one channel value
     * it checks; the cached field is not changed here. Returns 0 on success and -1 for another
     * channel or any exception.
     */
    public int saveAppIdSigToLocal(ZMAppIdSig[] appIdSigStores) {
        if (channelInfo.get("channel").equals("zego")) {
            try {
                String str;
                synchronized ((ZMAppIdSig.class)) {
                    str = new Gson().toJson(appIdSigStores);  // string
                }
                getContext().getSharedPreferences("zego_appId_appSig_symbol", Context.MODE_PRIVATE).
                        edit().putString("zego_appId_appSig_symbol", str).commit();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            Dog.i("Unknown " + channelInfo.get("channel") + ", so can't to " + "read appid and sig");
            return -1;
        }
        return 0;
    }

    /**
     * 获取、保存APP ID和Sig的操作
     * 一、获取
     * 先从本地获取，再去服务端获取
     * 二、保存
     * 保存在本地
     */
    private void dealAppIdSig() {
        //从本地预留区域读APP ID和Sig
        readAppIdSigFromLocal();
        //从网络获取APP ID和Sig
        readAppIdSigFromNet();
    }

    //从本地预留区域读APP ID和Sig
    private void readAppIdSigFromLocal() {
        if (channelInfo.get("channel").equals("zego")) {
            try {
                String appIdSigJson = getContext()
                        .getSharedPreferences("zego_appId_appSig_symbol", Context.MODE_PRIVATE)
                        .getString("zego_appId_appSig_symbol", "");  // result: default value
                synchronized ((ZMAppIdSig.class)) {
                    appIdSigArr = new Gson().fromJson(appIdSigJson, ZMAppIdSig[].class);
                }
            } catch (Exception e) {
                appIdSigArr = null;
                e.printStackTrace();
            }
        } else {
            Dog.i("Unknown " + channelInfo.get("channel") + ", so can't to " + "read appid and sig");
        }
    }

    //将从网络获取的APP ID和Sig保存到本地
    private void writeAppIdSigToLocal(AppIdSigRespone respone) {
        if (respone.appId == null || respone.appId.isEmpty()) {
            Dog.e("appId can't be null");
            return;
        }
        boolean isNewEntry = true;
        if (appIdSigArr != null) {

            for (int i = 0; i < appIdSigArr.length; i++) {
                if (appIdSigArr[i].bu.equals(bu) && appIdSigArr[i].businessType.equals(businessType)) {
                    if (!appIdSigArr[i].appId.equals(respone.appId) || !appIdSigArr[i].appSig.equals(respone.appSign)) {
                        synchronized ((ZMAppIdSig.class)) {
                            appIdSigArr[i].appId = respone.appId;
                            appIdSigArr[i].appSig = respone.appSign;
                        }
                        saveAppIdSigToLocal(appIdSigArr);
                    }
                    // The pair is already present, so the append branch below is skipped.
                    isNewEntry = false;
                    break;
                }
            }
            if (isNewEntry) {
                // The longer array is only persisted; the field keeps its old length until
                // readAppIdSigFromLocal runs again.
                ZMAppIdSig[] appIdSigStores = new ZMAppIdSig[appIdSigArr.length + 1];
                for (int i = 0; i < appIdSigArr.length; i++) {
                    appIdSigStores[i] = appIdSigArr[i];
                }

                ZMAppIdSig appIdSigStore = new ZMAppIdSig();
                appIdSigStore.bu = bu;
                appIdSigStore.businessType = businessType;
                appIdSigStore.appId = respone.appId;
                appIdSigStore.appSig = respone.appSign;

                appIdSigStores[appIdSigArr.length] = appIdSigStore;

                saveAppIdSigToLocal(appIdSigStores);
            }

        } else {
            appIdSigArr = new ZMAppIdSig[1];
            appIdSigArr[0] = new ZMAppIdSig();
            synchronized ((ZMAppIdSig.class)) {
                appIdSigArr[0].bu = bu;
                appIdSigArr[0].businessType = businessType;
                appIdSigArr[0].appId = respone.appId;
                appIdSigArr[0].appSig = respone.appSign;
            }
            saveAppIdSigToLocal(appIdSigArr);
        }
    }

    //根据环境获取APP ID地址
    private String getAppIdServerAddr() {
        // Two named environment values pick their own endpoints; any other value, including a
        // missing one, uses the default endpoint.
        String serverHost = channelInfo.get("server_host");
        if ("fat".equals(serverHost)) {
            return "https://chat-test.example/gateway/channel-judge/v1/get-zego-sign";
        } else if ("uat".equals(serverHost)) {
            return "https://chat-uat.example/gateway/channel-judge/v1/get-zego-sign";
        }
        return "https://chat.example/gateway/channel-judge/v1/get-zego-sign";
    }

    /**
     * 从服务端获取APP ID和Sig
     */
    private void readAppIdSigFromNet() {
        // Starts the request only for the one checked channel; other channels are only logged.
        if (channelInfo.get("channel").equals("zego")) {
            //获取零声的APP ID和Sig
            readFromNet();
        } else {
            Dog.i("Unknown " + channelInfo.get("channel") + ", so can't to " + "read appid and sig");
        }
    }

    /**
     * 获取零声的APP ID和Sig
     */
    private void readFromNet() {
        // The uid is derived only to pass to the tracking helper. The token is an MD5 of bu,
        // businessType and a fixed suffix joined by "&". The request is async, so the response
        // handlers run on an OkHttp thread, not the caller's.
        final String channelName = channelInfo.get("channel");
        String mobile = channelInfo.get("mobile");
        String uidName = channelInfo.get("uid");   //uid
        final String uid = ZMMediaHelper.getUidByPhoneNumberStr(mobile, isChangeUidMode(), uidName);

        String str = bu + "&" + businessType + "&TOKEN_SALT_PLACEHOLDER";
        final String md5_32 = ZMMd5Util.MD5_32(str, "utf-8");
        OkHttpClient client = new OkHttp3Helper().buildClient(channelInfo.get("sessionId"));
        FormBody requestBody = new FormBody.Builder()
                .add("bu", bu)
                .add("bizType", businessType)
                .add("token", md5_32)
                .build();
        String addrPort = getAppIdServerAddr();
        Request request = new Request.Builder().url(addrPort).post(requestBody).build();
        sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN, channelName, uid, "start");
        // A network failure is only tracked, while a parse or write error in onResponse reports -1
        // to the callback. The success event is tracked before the write, so it is recorded even
        // if writing then throws.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.e("get new appId from server failed");
                sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN_FAILED, channelName, uid, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    AppIdSigRespone respone = new Gson().fromJson(response.body().string(), AppIdSigRespone.class);  // json to class
                    sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN_SUCCESS, channelName, uid, "success");
                    //写入本地
                    writeAppIdSigToLocal(respone);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, channelInfo.get("channel") + "获取APPID失败");
                    }
                }
            }
        });
    }

    /**
     * Tracks bu, businessType and msg as pairs, and only when name equals the single checked
     * channel value.
     */
    private void sendBuriedPoint(ZMMediaCoreEvent event, String name, String uid, String msg) {
        //在零声获取APP ID和Sig的操作，才发送埋点
        //从服务端获取APPId的状态：成功 or 失败+"原因"
        if (name != null && name.equals("zego")) {
            onStateChangeWithParam(event, new Pair("bu", bu), new Pair("businessType", businessType), new Pair("Msg", msg));
        }
    }

    /**
     * An unknown uid gets a fresh entry and true; a known uid returns its flag, which
     * trackRemoteUserJoin resets to false.
     */
    public boolean hasUploadVideoDuration(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
            return true;
        }
        return state.isFirstOpenVideoUpload();
    }

    /**
     * Same as the video check, reading the audio upload flag.
     */
    public boolean hasUploadAudioDuration(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
            return true;
        }
        return state.isFirstOpenAudioUpload();
    }

    /**
     * Marks the first video duration for this uid as uploaded, creating the entry if needed.
     */
    public void setUploadVideoDuration(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setFirstOpenVideoUpload(true);
    }

    /**
     * Audio counterpart of setUploadVideoDuration.
     */
    public void setUploadAudioDuration(String uid) {
        ZMMediaRemoteUserAVState state = getRemoteUserAVState().get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            getRemoteUserAVState().put(uid, state);
        }
        state.setFirstOpenAudioUpload(true);
    }

    /**
     * Pair added to tracking events to record which uid mode was active.
     */
    protected Pair<String, String> uidPair() {
        String uid = isChangeUidMode() ? "uid change" : "uid not change";
        return new Pair<>("uidMode", uid);
    }

    @Override
    public short[] queryAVState() {
        return queryAVStateInner();
    }

    //-----------------------------------------------------------------

    public abstract String getLessonUid();

    public abstract String getRoomId();

    public abstract String getRoomUserId();

    /**
     * APP ID和Sig的服务端响应
     */
    private class AppIdSigRespone {
        String appId = null;
        String appSign = null;
        int cost = -1;
        int code = 0;   //返回码
    }

    /**
     * The audio-mixing defaults return -1, while effect and camera setters return 0.
     */
    @Override
    public int adjustAudioMixingPlayoutVolume(int i) {
        return -1;
    }

    @Override
    public int adjustAudioMixingPublishVolume(int i) {
        return -1;
    }

    @Override
    public int adjustAudioMixingVolume(int i) {
        return -1;
    }

    /**
     * Accepts only values strictly between 0 and 60000 ms; for example 59999 passes while 0 and
     * 60000 fail.
     */
    public boolean canUploadEventValue(long eventValue) {
        //可以展示的
        return eventValue > 0 && eventValue < 60 * 1000;
    }


    /**
     * The video profile, local stream, lifecycle and room defaults do nothing.
     */
    @Override
    public void changeVideoProfile(ZMMediaVideoConfiguration configuration) {

    }

    @Override
    public void changeVideoProfile(String videoProfile) {

    }

    @Override
    public void changeVideoProfile(String videoProfile, int videoProfileType) {

    }

    @Override
    public void closeLocalAudio() {

    }

    @Override
    public void closeLocalVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void exitBigClassroom() {

    }

    /**
     * Queries default to -1 for mixing values, 0 for zoom and effects volume, and false for camera
     * capabilities.
     */
    @Override
    public int getAudioMixingCurrentPosition() {
        return -1;
    }

    @Override
    public int getAudioMixingDuration() {
        return -1;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        return -1;
    }

    @Override
    public int getAudioMixingPublishVolume() {
        return -1;
    }

    @Override
    public float getCameraMaxZoomFactor() {
        return 0;
    }

    @Override
    public double getEffectsVolume() {
        return 0;
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return false;
    }

    @Override
    public boolean isCameraFocusSupported() {
        return false;
    }

    @Override
    public boolean isCameraTorchSupported() {
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        return false;
    }

    @Override
    public void joinRoom() {

    }

    @Override
    public void muteAllRemoteVideoStreams(boolean b) {

    }

    @Override
    public void muteLocalVideoStream(boolean b) {

    }

    @Override
    public void onLifecyclePause() {

    }

    @Override
    public void onLifecycleResume() {

    }

    @Override
    public void onLifecycleStart() {

    }

    @Override
    public void onLifecycleStop() {

    }

    @Override
    public void openLocalAudio() {

    }

    @Override
    public void openLocalVideo() {

    }

    /**
     * The effect and local audio pause/resume defaults report 0, while mixing pause/resume report
     * -1.
     */
    @Override
    public int pauseAllEffects() {
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        return -1;
    }

    @Override
    public int pauseEffect(int soundId) {
        return 0;
    }

    @Override
    public int pauseLocalAudio() {
        return 0;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        return 0;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }


    @Override
    public int preloadEffect(int soundId, String filePath) {
        return 0;
    }

    @Override
    public void pushStream() {

    }

    @Override
    public int resumeAllEffects() {
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        return -1;
    }

    @Override
    public int resumeEffect(int soundId) {
        return 0;
    }

    @Override
    public int resumeLocalAudio() {
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return -1;
    }

    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        return 0;
    }

    @Override
    public int setCameraExposurePosition(float x, float y) {
        return 0;
    }

    @Override
    public int setCameraFocusPositionInPreview(float x, float y) {
        return 0;
    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        return 0;
    }

    @Override
    public int setCameraZoomFactor(float factor) {
        return 0;
    }

    @Override
    public int setEffectsVolume(double volume) {
        return 0;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int channel) {
        return -1;
    }

    @Override
    public int setVolumeOfEffect(int soundId, double volume) {
        return 0;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return -1;
    }

    @Override
    public int stopAllEffects() {
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        return -1;
    }

    @Override
    public int stopEffect(int soundId) {
        return 0;
    }

    @Override
    public int switchCamera() {
        return 0;
    }

    @Override
    public int unloadEffect(int soundId) {
        return 0;
    }

    @Override
    public void uploadLogFile() {

    }


}
