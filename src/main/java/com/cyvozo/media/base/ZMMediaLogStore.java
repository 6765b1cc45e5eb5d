/*
 * A lazily created singleton that sends tracking events to ZMTrackAgent under the "avs" namespace,
 * stamps each with the room session id, and mirrors it to an optional ZMMediaEventTrackListener.
 * Construction seeds a shared device-info map with the SDK version and starts a one-second RxJava
 * interval whose ticks call uploadLog. Three copy-on-write lists collect RTC, remote-audio and
 * remote-video stat maps, and uploadTrack turns one list into a single batched event and clears
 * it. Log files go through LogUploadHelper with the app id set earlier.
 */
package com.cyvozo.media.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.log.ZMMediaGsonHelper;
import com.cyvozo.media.base.net.LogUploadHelper;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.base.status.ZMPCDeviceList;
import com.cyvozo.media.base.tracker.model.ZMMediaTrackerLessonInfo;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 负责跟日志相关，（log、打点、上报等）
 */
public class ZMMediaLogStore {



    /**
     * volatile keeps double-checked locking from publishing a partly built instance to another
     * thread.
     */
    private static volatile ZMMediaLogStore instance; // singleton
    private ZMMediaLogStore() {
        // Field initializers run before this constructor body, so deviceListInfo already exists
        // here even though it is declared below.
        deviceListInfo.put("sdk_version", ZMMediaConst.MEDIA_SDK_VERSION);
        initTimer();
    }

    private final HashMap<String, String> deviceListInfo = new HashMap<>(10);

    /**
     * This starts as "-" and updateSessionId rejects empty values, so trackMedia always adds
     * room_session_id.
     */
    private String sessionId = "-";

    private static final String NAME_SPACE = "avs";

    public static ZMMediaLogStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaLogStore.class) {
                if (instance == null) {
                    instance = new ZMMediaLogStore();
                }
            }
        }
        return instance;
    }

    private void initTimer() {

        // The interval emits 0, 1, 2 and so on, one value per second, on the computation
        // scheduler.
        Observable observable = Observable.interval(1000, TimeUnit.MILLISECONDS);
        observable.subscribeOn(Schedulers.computation()).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long i) {

                // realTimeBpInterval values from 1 to 999 are treated as one second.
                int interval = realTimeBpInterval;
                // The interval is copied into a local so one tick sees a single value. With 8000
                // ms, 8000/1000 = 8 and ticks 0, 8, 16 and so on fire. 2500 ms truncates to 2, and
                // a value of zero or below disables uploads.
                if (interval > 0 &&  i % Math.max(1, interval / 1000) == 0) {
                    try {
                        // Catching here keeps a failure in one tick from propagating out of the
                        // timer callback.
                        uploadLog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 课程相关，打点
     *
     * @param ltLessonInfo 课程信息
     */
    public void trackLessonInfo(ZMMediaTrackerLessonInfo ltLessonInfo) {
        try {
            // 记录课程信息
            deviceListInfo.put("lesson_uid", ltLessonInfo.getLessonUid());
            ZMPCDeviceList deviceList = new ZMPCDeviceList(ZMTrackerConfig.getInstance().trackDeviceModel());
            deviceListInfo.put(ZMMediaConst.KEY_DATA, ZMMediaGsonHelper.getInstance().getJsonStr(deviceList));
            trackMedia(ZMMediaCoreEvent.DEVICE_LIST.getEventId(), deviceListInfo);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    private Gson gson = new Gson();

    private CopyOnWriteArrayList<HashMap<String, String>> logListRtc = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<HashMap<String, String>> logListRemoteVs = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<HashMap<String, String>> logListRemoteAs = new CopyOnWriteArrayList<>();

    /**
     * These codes pick the event tag in uploadTrack: 0 for rtc_stats, 1 for remote audio and 2 for
     * remote video.
     */
    private int typeRtc = 0;
    private int typeRemoteAudio = 1;
    private int typeRemoteVideo = 2;
    private String TAG = "zmedia_log";

    private int realTimeBpInterval = 8 * 1000;
    /**
     * A value of 1 makes uploadLog return immediately.
     */
    private int realTimeClose = 0;

    private ZMMediaEventTrackListener eventTrackListener;

    public void trackMedia(String eventId, HashMap<String, String> paramsMap) {
        try {
            if (!TextUtils.isEmpty(sessionId)) {
                // This writes into the caller's map, so the caller and the listener both see the
                // added key.
                paramsMap.put("room_session_id", sessionId);
            }
            ZMTrackAgent.onEvent(NAME_SPACE, eventId, paramsMap);
            if (this.eventTrackListener != null) {
                // 回调给业务方
                this.eventTrackListener.onEventTrack (eventId, paramsMap);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    public void updateSessionId(String sessionId) {

        // 防止空串
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }

    }

    public void trackMediaRtcLog(String eventId, HashMap<String, String> paramsMap) {
        try {
            // The map is only queued in the RTC list, and nothing is sent until uploadTrack drains
            // that list.
            logListRtc.add(paramsMap);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    public void trackMediaRemoteAudioLog(String eventId, HashMap<String, String> paramsMap) {
        try {
            logListRemoteAs.add(paramsMap);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    public void trackMediaRemoteVideoLog(String eventId, HashMap<String, String> paramsMap) {
        try {
            logListRemoteVs.add(paramsMap);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    private void uploadLog() {
        if (realTimeClose == 1) {
            return;
        }
    }

    /**
     * 批量上报统计打点
     * @param type 统计类型
     * @param logList 待上报的记录
     */
    private void uploadTrack(int type, List<HashMap<String, String>> logList) {
        String tag = "";
        // Any other type leaves tag empty, so both the event id and the code field are "".
        if (type == typeRtc) {
            tag = "rtc_stats";
        } else if (type == typeRemoteAudio) {
            tag = "remote_audio_stats";
        } else if (type == typeRemoteVideo) {
            tag = "remote_video_stats";
        }
        if (!logList.isEmpty()) {
            Dog.i(TAG, "upload-" + type + "-count-" + logList.size());
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("code", tag);
            // The whole list is serialized as one JSON array in the message field.
            logMap.put("message", gson.toJson(logList));
            // lesson_uid, media_id and channel_name come from the first entry only, and a missing
            // key puts null into logMap.
            HashMap<String, String> firstLog = logList.get(0);
            logMap.put("lesson_uid", firstLog.get("lesson_uid"));
            logMap.put("media_id", firstLog.get("media_id"));
            logMap.put("channel_name", firstLog.get("channel_name"));
            logMap.put("sdk_version", ZMMediaConst.MEDIA_SDK_VERSION);
            trackMedia(tag, logMap);
            logList.clear();
        } else {
            Dog.i(TAG, "t" + type + "-nothing");
        }
    }

    public void uploadLogFile(Context context, ZMMediaLogRequestArgs ltLogRequestArgs) {
        // appId is whatever setAppId last stored, and it is null if setAppId was never called.
        LogUploadHelper.getInstance().uploadLogfileOfPartner(context, ltLogRequestArgs.getHost(), ltLogRequestArgs.getSessionId(), ltLogRequestArgs.getLessonUid(), appId, ltLogRequestArgs.getUid());
    }

    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEventTrackListener(ZMMediaEventTrackListener listener) {
        this.eventTrackListener = listener;
    }


    /**
     * The value is in milliseconds and is read on the next timer tick.
     */
    public void updateRealTime(int reportInterval) {
        realTimeBpInterval = reportInterval;
    }

    public void updateRealTimeClose(int reportClose) {
        realTimeClose = reportClose;
    }
}
