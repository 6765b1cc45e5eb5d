package com.cyvozo.track.event;

import java.util.HashMap;
import java.util.List;

/**
 * Static entry points for reporting. Every method does nothing before ZMTrackerConfig finishes
 * init, so events sent earlier are dropped rather than queued.
 */
public class ZMTrackAgent {

    public static final String LOG_FIELD_CODE = "code";
    public static final String LOG_FIELD_LEVEL = "level";
    public static final String LOG_FIELD_MESSAGE = "message";

    public static final String SDK_VERSION = "sdk_version";

    public static final String MEDIA_TIME = "m_time";
    public static final String MEDIA_UID = "media_id";
    public static final String MEDIA_CHN_NAME = "channel_name";
    public static final String MEDIA_ROOM_SESSION_ID = "room_session_id";

    public static final String MEDIA_ROOM_ID = "room_id";
    public static final String MEDIA_LESSON_UID = "lesson_uid";

    public static final String TRACK_ID = "track_id";

    public static final String TRACK_LOG_LEVEL_INFO = "INFO";
    public static final String TRACK_LOG_LEVEL_WARN = "WARN";
    public static final String TRACK_LOG_LEVEL_ERROR = "ERROR";

    public static final String ROLE_USER_PARENT = "parent";
    public static final String ROLE_USER_STUDENT = "student";
    public static final String ROLE_USER_TEACHER = "teacher";
    public static final String ROLE_USER_OTHER = "other";

    public static final String ROLE_USER_WATCHER = "watcher";
    public static final String ROLE_USER_NONE = "";

    /**
     * Server environment flags passed to ZMTrackerConfig.init and serverType; any other value
     * selects the FAT address.
     */
    public static final int SERVER_FAT = 0;
    public static final int SERVER_UAT = 1;
    public static final int SERVER_PRD = 2;


    public static final String EVENT_ID = "event_id";
    public static final String PAGE_ID = "page_id";
    public static final String EVENT_VALUE = "event_value";
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_NAMESPACE = "event_namespace";

    public interface EventForH5Callback {
        void onResult(int eventInsertResult);
    }

    /**
     * 事件上报
     *
     * @param pageId     当前页面ID
     * @param eventId    事件ID
     *                   上报样例：
     *                   onEvent("main_page", "on_button_click")
     */
    public static void onEvent(String pageId, String eventId) {
        // Returns silently before init; callers get no error and the event is lost.
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        // The final flag chooses between delayed batch upload and immediate upload; the Imme
        // variants pass true.
        TrackAction.track(pageId, eventId, null, false);
    }


    /**
     * 立即上报事件
     *
     * @param pageId  当前页面ID
     * @param eventId 事件ID
     *                上报样例：
     *                onEventImme("main_page", "on_button_click")
     */
    public static void onEventImme(String pageId, String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(pageId, eventId, null, true);
    }


    /**
     * 事件上报
     *
     * @param pageId    当前页面ID
     * @param eventId   事件ID
     * @param eventData 事件数据
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEvent("buy_page", "on_button_click", hashMap);
     */
    public static void onEvent(String pageId, String eventId, HashMap<String, String> eventData) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(pageId, eventId, eventData, false);
    }

    /**
     * 立即上报事件
     *
     * @param pageId    当前页面ID
     * @param eventId   事件ID
     * @param eventData 事件数据
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventImme("buy_page", "on_button_click", hashMap);
     */
    public static void onEventImme(String pageId, String eventId, HashMap<String, String> eventData) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(pageId, eventId, eventData, true);
    }


    /**
     * 事件上报
     *
     * @param pageId       当前页面ID
     * @param eventId      事件ID
     * @param eventArgs    事件数据
     * @param eventInteger 事件值
     *                     上报样例：
     *                     Map<String, String> hashMap = new HashMap<>();
     *                     hashMap.put("source", classId);
     *                     onEventValue("buy_page", "on_button_click", hashMap,10);
     */
    public static void onEventValue(String pageId, String eventId, HashMap<String, String> eventArgs,
                                    int eventInteger) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        // The type argument 0 marks an integer value event, while the time methods pass 1 with a
        // Long value.
        TrackAction.trackEventSingle(null, pageId, eventId, eventArgs, 0, eventInteger);
    }


    /**
     * 立即上报
     *
     * @param pageId       当前页面ID
     * @param eventId      事件ID
     * @param eventArgs    事件数据
     * @param eventInteger 事件值
     *                     上报样例：
     *                     Map<String, String> hashMap = new HashMap<>();
     *                     hashMap.put("source", classId);
     *                     onEventValueImme("buy_page", "on_button_click", hashMap,10);
     */
    public static void onEventValueImme(String pageId, String eventId, HashMap<String, String> eventArgs,
                                        int eventInteger) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingleQuick(null, pageId, eventId, eventArgs, 0, eventInteger);
    }


    /**
     * 事件上报
     *
     * @param pageId    当前页面ID
     * @param eventId   事件ID
     * @param eventArgs 事件数据
     * @param eventLong 事件值
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventTime("buy_page", "on_button_click", hashMap,1000L);
     */
    public static void onEventTime(String pageId, String eventId, HashMap<String, String> eventArgs,
                                   Long eventLong) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        // A null eventLong is passed on unchanged, so any null check happens in TrackAction.
        TrackAction.trackEventSingle(null, pageId, eventId, eventArgs, 1, eventLong);
    }

    /**
     * 立即上报
     *
     * @param pageId    当前页面ID
     * @param eventId   事件ID
     * @param eventArgs 事件数据
     * @param eventLong 事件值
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventTimeImme("buy_page", "on_button_click", hashMap,1000L);
     */
    public static void onEventTimeImme(String pageId, String eventId, HashMap<String, String> eventArgs,
                                       Long eventLong) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingleQuick(null, pageId, eventId, eventArgs, 1, eventLong);
    }

    /* 不包含page_id */
    /**
     * 事件上报
     *
     * @param eventId 事件ID
     *                上报样例：
     *                onEvent( "on_button_click")
     */
    public static void onEvent(String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        // A null pageId marks events that carry no page id.
        TrackAction.track(null, eventId, null, false);
    }

    /**
     * 立即上报事件
     *
     * @param eventId 事件ID
     *                上报样例：
     *                onEventImme("on_button_click")
     */
    public static void onEventImme(String eventId) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(null, eventId, null, true);
    }


    /**
     * 事件上报
     *
     * @param eventId   事件ID
     * @param eventData 事件数据
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEvent("on_button_click", hashMap);
     */
    public static void onEvent(String eventId, HashMap<String, String> eventData) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(null, eventId, eventData, false);
    }

    /**
     * 立即上报事件
     *
     * @param eventId   事件ID
     * @param eventData 事件数据
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventImme("on_button_click", hashMap);
     */
    public static void onEventImme(String eventId, HashMap<String, String> eventData) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.track(null, eventId, eventData, true);
    }


    /**
     * 事件上报
     *
     * @param eventId      事件ID
     * @param eventArgs    事件数据
     * @param eventInteger 事件值
     *                     上报样例：
     *                     Map<String, String> hashMap = new HashMap<>();
     *                     hashMap.put("source", classId);
     *                     onEventValue("on_button_click",  hashMap,10);
     */
    public static void onEventValue(String eventId, HashMap<String, String> eventArgs,
                                    int eventInteger) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingle(null, null, eventId, eventArgs, 0, eventInteger);
    }

    /**
     * 立即上报
     *
     * @param eventId      事件ID
     * @param eventArgs    事件数据
     * @param eventInteger 事件值
     *                     上报样例：
     *                     Map<String, String> hashMap = new HashMap<>();
     *                     hashMap.put("source", classId);
     *                     onEventValueImme("on_button_click", hashMap,10);
     */
    public static void onEventValueImme(String eventId, HashMap<String, String> eventArgs,
                                        int eventInteger) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingleQuick(null, null, eventId, eventArgs, 0, eventInteger);
    }


    /**
     * 事件上报
     *
     * @param eventId   事件ID
     * @param eventArgs 事件数据
     * @param eventLong 事件值
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventTime("on_button_click", hashMap,1000L);
     */
    public static void onEventTime(String eventId, HashMap<String, String> eventArgs,
                                   Long eventLong) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingle(null, null, eventId, eventArgs, 1, eventLong);
    }

    /**
     * 立即上报
     *
     * @param eventId   事件ID
     * @param eventArgs 事件数据
     * @param eventLong 事件值
     *                  上报样例：
     *                  Map<String, String> hashMap = new HashMap<>();
     *                  hashMap.put("source", classId);
     *                  onEventTimeImme("on_button_click",  hashMap,1000L);
     */
    public static void onEventTimeImme(String eventId, HashMap<String, String> eventArgs,
                                       Long eventLong) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventSingleQuick(null, null, eventId, eventArgs, 1, eventLong);
    }

    /* 都包括 namespace */

    /**
     * 事件单条上传
     *
     * @param namespace 命名空间
     * @param pageId    页面id
     * @param eventId   埋点id
     * @param eventArgs 扩展字段信息
     * @param isQuick   是否需要立即上报
     */
    public static void onEvent(String namespace, String pageId, String eventId,
                               HashMap<String, String> eventArgs, boolean isQuick) {
        // Without a value, this overload always reports type 0 with the value 1L, so each call
        // counts as one occurrence.
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        if (isQuick) {
            TrackAction.trackEventSingleQuick(namespace, pageId, eventId, eventArgs,
                    0, 1L);
        } else {
            TrackAction.trackEventSingle(namespace, pageId, eventId, eventArgs, 0, 1L);
        }
    }

    public static void onEventValue(String namespace, String pageId, String eventId,
                                    HashMap<String, String> eventArgs, int eventValue, boolean isQuick) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        if (isQuick) {
            TrackAction.trackEventSingleQuick(namespace, pageId, eventId, eventArgs,
                    0, eventValue);
        } else {
            TrackAction.trackEventSingle(namespace, pageId, eventId, eventArgs, 0, eventValue);
        }
    }


    /**
     * 事件单条上传
     *
     * @param namespace 命名空间
     * @param pageId    页面id
     * @param eventId   埋点id
     * @param eventArgs 扩展字段信息
     * @param eventTime 事件时长
     * @param isQuick   是否需要立即上报
     */
    public static void onEventTime(String namespace, String pageId, String eventId,
                                   HashMap<String, String> eventArgs, Long eventTime, boolean isQuick) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        if (isQuick) {
            TrackAction.trackEventSingleQuick(namespace, pageId, eventId, eventArgs,
                    1, eventTime);
        } else {
            TrackAction.trackEventSingle(namespace, pageId, eventId, eventArgs, 1, eventTime);
        }
    }

    /**
     * 批量上传数据
     *
     * @param eventArgs 批量上传的数据
     * @param isQuick   判断是否需要立即上报
     */
    public static void onEventBatch(List<HashMap<String, String>> eventArgs, boolean isQuick) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        // isQuick picks the immediate batch path; otherwise the list goes through the normal
        // delayed batch.
        if (isQuick) {
            TrackAction.trackEventBatchImme(eventArgs);
        } else {
            TrackAction.trackEventBatch(eventArgs);
        }
    }


    /**
     * Before init, callback is never invoked, so H5 callers must not wait on it for a result.
     */
    public static void onEventForH5(String eventParam, EventForH5Callback callback) {
        if (!ZMTrackerConfig.sIsInit) {
            return;
        }
        TrackAction.trackEventForH5(eventParam, callback);
    }


}
