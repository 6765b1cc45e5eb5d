/*
 * Turns caller key/value maps, page start/end callbacks, device properties, RPC metrics and APM
 * data into tracking records and hands them to DBStore. Normal records (TrackEvent) go to
 * cacheNormalEvents (APM records go to insert), while quick records (TrackEventQuick) and H5
 * payloads go to direct upload jobs. Map input passes through combineNormalEvent or
 * combineQuickEvent, which move known keys into typed setters, remove them from the map, and
 * serialize the leftover keys as a phone-masked parameter string. Shared static state holds the
 * last started page and a session id with two per-session counters, which updateSessionId resets
 * together. The normal and quick paths are parallel copies, so a change to one usually needs the
 * same change in the other.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;

import com.cyvozo.track.event.model.ZMTrackerPage;
import com.cyvozo.track.event.model.ZMTrackerRpc;
import com.cyvozo.track.event.net.ServerTimestampManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every member is static, so all callers in the process share one page chain, one session id and
 * one pair of counters.
 */
class TrackAction {
    private static final String TAG = "TrackAction";
    /**
     * The copy() of the most recently started page. onPageStart reads it for refer fields, and
     * currentPageId/currentPageUUID read it. onPageEnd never clears it, so it always names the
     * last page started, not the last page still open.
     */
    private static ZMTrackerPage currentActivityPage;
    /**
     * Matches an 11-digit number starting with 1, split 3-4-4 with optional hyphens and optionally
     * preceded by +86. It needs a non-digit or a string boundary on each side, so digits inside a
     * longer run of digits are not matched.
     */
    private static final String PATTERN = "(\\D|^)(\\+86)?(1\\d{2})([-]?)(\\d{4})([-]?\\d{4})(\\D|$)"; // 手机号
    /**
     * Keeps the boundary characters, the +86 prefix, the first separator and the last four digits,
     * and puts asterisks over the first three and middle four digits. Example: "tel 13812345678 x"
     * becomes "tel *******5678 x".
     */
    private static final String REPLACE = "$1$2***$4****$6$7";
    /**
     * Stays 0 until updateSessionId runs, so getSessionId returns "0" before the first session
     * starts.
     */
    private static AtomicLong sessionId = new AtomicLong(0);
    /**
     * The next index to hand out, starting from 1. updateSessionId puts it back to 1.
     */
    private static AtomicInteger sessionEventIdx = new AtomicInteger(1);
    // apm打点计数与普通打点计数各自独立
    private static AtomicInteger apmEventIdx = new AtomicInteger(1);

    /**
     * Both paths use a null trackId, type 0 and value 1. A non-null extra map is changed by the
     * callee: reserved keys are added and consumed keys are removed, so callers should not reuse
     * it afterwards.
     */
    static void track(String eventNamespace, String eventId, HashMap<String, String> extra, boolean isImme) {
        ZLog.d(TAG, "track: eventNS = " + eventNamespace + ", eventId = " + eventId +", shouldSendImmediate = " + isImme);
        if (isImme) {
            trackEventSingleQuick(null, eventNamespace, eventId, extra, 0, 1);
        } else {
            trackEventSingle(null, eventNamespace, eventId, extra, 0, 1);
        }
    }

    /**
     * Caches an event the caller has already built. Storage exceptions are printed and swallowed,
     * so the caller never sees a failure.
     */
    static void onEventSession(TrackEvent event) {
        try {
            DBStore.getInstance().cacheNormalEvents(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links pages into a chain: if A was started before B, B gets A's id and name as its refer
     * fields. The first page after process start gets no refer values.
     */
    protected static void onPageStart(ZMTrackerPage pageData) {
        if (pageData == null) {
            return;
        }
        // 设置本次进入页面的前面页面数据
        ZMTrackerPage startPage = currentActivityPage;
        if (startPage != null) {
            pageData.referId = startPage.id;
            pageData.referName = startPage.name;
        }
        // 设置当前页面，作为下一页面的前页面数据
        currentActivityPage = pageData.copy();
    }

    /**
     * Sets the caller's pageData.duration (in whole seconds) and submits a copy of it. A null page
     * does nothing.
     */
    protected static void onPageEnd(ZMTrackerPage pageData) {
        // 直接上传事件
        if (pageData != null) {
            // 计算持续时间的
            long pageDuration = (ServerTimestampManager.getInstance().getClientTime() - pageData.createAt) / 1000;
            // Any view shorter than one unit (including a clock that went backwards) is reported
            // as 1, never as 0 or a negative number.
            if (pageDuration < 1) {
                pageDuration = 1;
            }
            pageData.duration = pageDuration;
            ZMTrackerPage pageDataClone = pageData.copy();
            trackPage(pageDataClone);
        }
    }

    static String currentPageId() {
        // Returns "" when no page has been started yet.
        String pageId = "";
        // Reads the static field once into a local, so the null check and the field read see the
        // same object even if onPageStart replaces it in between.
        ZMTrackerPage currentActivityPage = TrackAction.currentActivityPage;
        if (currentActivityPage != null) {
            pageId = currentActivityPage.id;
        }
        return pageId;
    }

    static String currentPageUUID() {
        // Returns "" when no page has been started yet.
        String uuid = "";
        ZMTrackerPage currentActivityPage = TrackAction.currentActivityPage;
        if (currentActivityPage != null) {
            uuid = currentActivityPage.uuid;
        }
        return uuid;
    }

    /**
     * Starts a new session. The normal counter and the APM counter both go back to 1 here, so the
     * first event of either kind in the new session gets index 1.
     */
    static void updateSessionId() {
        // 时间戳
        sessionId.set(ServerTimestampManager.getInstance().getClientTime());
        // session内打点自增
        sessionEventIdx.set(1);
        apmEventIdx.set(1);
    }

    static int addAndGetSessionEventIdx() {
        // Despite the name, this returns the value before the increment: the first call after a
        // reset returns 1 and leaves the counter at 2.
        return sessionEventIdx.getAndIncrement();
    }

    static int getCounter() {
        // This is the next index that will be handed out, not the last one used.
        return sessionEventIdx.get();
    }

    static int getAndIncrementApmEventIdx() {
        // Counts APM events separately from the normal counter. The first call after a reset
        // returns 1.
        return apmEventIdx.getAndIncrement();
    }

    static int getApmCounter() {
        return apmEventIdx.get();
    }

    static String getSessionId() {
        // AtomicLong.toString gives the decimal form of the stored value.
        return sessionId.toString();
    }

    // 手机号加密
    private static String phoneNumberEncrypt(String text) {
        String result = text;
        if (!TextUtils.isEmpty(text)) {
            try {
                result = text.replaceAll(PATTERN, REPLACE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Does anything only when the map has a "message" key. It reads "level" and "code" only in
     * that case. Each consumed key is removed. The leftover keys of a log record are never
     * serialized, because combineNormalEvent does not run checkEventField on the log path.
     */
    private static void checkLogField(HashMap<String, String> extra, TrackEvent trackEvent) {
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("message")) {
                trackEvent.setTrackType(ZMTrackerConst.ZM_TRACKER_TYPE_LOG);
                trackEvent.setMessage(extra.get("message"));
                extra.remove("message");
                if (extra.containsKey("level")) {
                    trackEvent.setLevel(extra.get("level"));
                    extra.remove("level");
                }
                if (extra.containsKey("code")) {
                    trackEvent.setCode(extra.get("code"));
                    extra.remove("code");
                }
            }
        }
    }

    /**
     * Same rules as checkLogField, applied to a TrackEventQuick.
     */
    private static void checkLogFieldQuick(HashMap<String, String> extra, TrackEventQuick trackEvent) {
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("message")) {
                trackEvent.setTrackType(ZMTrackerConst.ZM_TRACKER_TYPE_LOG);
                trackEvent.setMessage(extra.get("message"));
                extra.remove("message");
                if (extra.containsKey("level")) {
                    trackEvent.setLevel(extra.get("level"));
                    extra.remove("level");
                }
                if (extra.containsKey("code")) {
                    trackEvent.setCode(extra.get("code"));
                    extra.remove("code");
                }
            }
        }
    }

    /**
     * Does anything only when the map has an "event_id" key. It pulls out event_type and
     * event_value, then serializes whatever keys remain. Example: {event_id:x, event_type:5,
     * event_value:abc, tel:13812345678} leaves the type unset, sets the value to 1, and sets the
     * parameters to the masked tel entry.
     */
    private static void checkEventField(HashMap<String, String> extra, TrackEvent trackEvent) {
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("event_id")) {
                trackEvent.setEventId(extra.get("event_id"));
                extra.remove("event_id");

                String eventTypeStr = extra.get("event_type");
                int eventType = 0;
                if (!TextUtils.isEmpty(eventTypeStr)) {
                    try {
                        eventType = Integer.parseInt(eventTypeStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only 0 or 1 reaches the setter. A value that does not parse stays 0 and is
                    // applied as 0, while other numbers are ignored. The key is removed either
                    // way.
                    if (eventType == 0 || eventType == 1) {
                        trackEvent.setEventType(eventType);
                    }
                    extra.remove("event_type");
                }

                String eventValueStr = extra.get("event_value");
                if (!TextUtils.isEmpty(eventValueStr)) {
                    // If parsing fails, the value falls back to 1, not 0.
                    long eventValueTime = 1;
                    try {
                        eventValueTime = Long.parseLong(eventValueStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    trackEvent.setEventValue(eventValueTime);
                    extra.remove("event_value");
                }

                // Runs last, so only keys that no earlier step consumed end up in the parameter
                // string. If no keys are left, the parameters are not set.
                if (extra.size() > 0) {
                    trackEvent.setEventPara(phoneNumberEncrypt(ZMTrackerConfig.getInstance().objToString(extra)));
                }
            }
        }
    }

    /**
     * Mirrors checkEventField for TrackEventQuick, with the same fallbacks: an unparsable
     * event_type becomes 0, other types outside 0/1 are ignored, and an unparsable event_value
     * becomes 1.
     */
    private static void checkEventFieldQuick(HashMap<String, String> extra, TrackEventQuick trackEvent) {
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("event_id")) {
                trackEvent.setEventId(extra.get("event_id"));
                extra.remove("event_id");

                String eventTypeStr = extra.get("event_type");
                int eventType = 0;
                if (!TextUtils.isEmpty(eventTypeStr)) {
                    try {
                        eventType = Integer.parseInt(eventTypeStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (eventType == 0 || eventType == 1) {
                        trackEvent.setEventType(eventType);
                    }
                    extra.remove("event_type");
                }

                String eventValueStr = extra.get("event_value");
                if (!TextUtils.isEmpty(eventValueStr)) {
                    long eventValueTime = 1;
                    try {
                        eventValueTime = Long.parseLong(eventValueStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    trackEvent.setEventValue(eventValueTime);
                    extra.remove("event_value");
                }

                if (extra.size() > 0) {
                    trackEvent.setEventPara(phoneNumberEncrypt(ZMTrackerConfig.getInstance().objToString(extra)));
                }
            }
        }
    }

    /**
     * Does anything only when lesson_uid is present. Without it, room_id, media_id and the other
     * media keys stay in the map and can end up in the event parameter string.
     */
    private static void checkMediaField(HashMap<String, String> extra, TrackEvent trackEvent) {
        // 媒体事件、直播事件
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("lesson_uid")) {
                trackEvent.setLessonUid(extra.get("lesson_uid"));
                extra.remove("lesson_uid");

                if (extra.containsKey("room_id")) {
                    trackEvent.setRoomId(extra.get("room_id"));
                    extra.remove("room_id");
                }
                if (extra.containsKey("media_id")) {
                    trackEvent.setMediaUid(extra.get("media_id"));
                    extra.remove("media_id");
                }
                if (extra.containsKey("channel_name")) {
                    trackEvent.setChannelName(extra.get("channel_name"));
                    extra.remove("channel_name");
                }
                if (extra.containsKey("sdk_version")) {
                    trackEvent.setSdkVersion(extra.get("sdk_version"));
                    extra.remove("sdk_version");
                }
                if (extra.containsKey("m_time")) {
                    // A missing or non-numeric m_time becomes 0. When the map also holds
                    // event_value and event_type, as trackEventSingle always adds, checkEventField
                    // runs afterwards and overwrites the value and type set here.
                    long timeCost = safeConvertToLong(extra.get("m_time"));
                    trackEvent.setEventValue(timeCost);
                    // set eventType 1 标记为技术参数
                    trackEvent.setEventType(1);
                    extra.remove("m_time");
                }
                if (extra.containsKey("room_session_id")) {
                    trackEvent.setRoomSessionID(extra.get("room_session_id"));
                    extra.remove("room_session_id");
                }
            }
        }
    }

    /**
     * Has no null or empty guard of its own. Its only caller, combineQuickEvent, has already
     * returned early for a null or empty map.
     */
    private static void checkMediaFieldQuick(HashMap<String, String> extra, TrackEventQuick trackEvent) {
        // 媒体事件、直播事件
        if (extra.containsKey("lesson_uid")) {
            trackEvent.setLessonUid(extra.get("lesson_uid"));
            extra.remove("lesson_uid");

            if (extra.containsKey("room_id")) {
                trackEvent.setRoomId(extra.get("room_id"));
                extra.remove("room_id");
            }
            if (extra.containsKey("media_id")) {
                trackEvent.setMediaUid(extra.get("media_id"));
                extra.remove("media_id");
            }
            if (extra.containsKey("channel_name")) {
                trackEvent.setChannelName(extra.get("channel_name"));
                extra.remove("channel_name");
            }
            if (extra.containsKey("sdk_version")) {
                trackEvent.setSdkVersion(extra.get("sdk_version"));
                extra.remove("sdk_version");
            }
            if (extra.containsKey("m_time")) {
                // A missing or non-numeric m_time becomes 0, through safeConvertToLong.
                long timeCost = safeConvertToLong(extra.get("m_time"));
                trackEvent.setEventValue(timeCost);
                // set eventType 1 标记为技术参数
                trackEvent.setEventType(1);
                extra.remove("m_time");
            }
            if (extra.containsKey("room_session_id")) {
                trackEvent.setRoomSessionID(extra.get("room_session_id"));
                extra.remove("room_session_id");
            }

        }
    }

    /**
     * Without a map, the record is built straight from the arguments. With a map, the arguments
     * are written into it under reserved keys and the map is parsed instead. A null result means
     * the input was rejected, and nothing is cached.
     */
    static void trackEventSingle(String trackId, String eventNS, String eventId, HashMap<String, String> eventExtra, int type, long value) {
        ZLog.d(TAG, "trackEventSingle: trackId = " + trackId + ", eventNS = " + eventNS + ", eventId = " + eventId + ", value = " + value);
        try {
            TrackEvent trackEvent = null;
            if (eventExtra == null) {
                trackEvent = combineNormalEvent(trackId, eventNS, eventId, type, value);
            } else {
                // These puts overwrite any caller entries with the same names. A null trackId or
                // eventNS is stored as a null value, and the map parser then passes that null to
                // the setter.
                eventExtra.put("track_id", trackId);
                eventExtra.put("event_namespace", eventNS);
                eventExtra.put("event_id", eventId);
                // The type and value are stored as strings, and checkEventField parses them back.
                // A type outside 0/1 is then ignored there.
                eventExtra.put("event_type", String.valueOf(type));
                eventExtra.put("event_value", String.valueOf(value));
                trackEvent = combineNormalEvent(eventExtra);
            }
            if (trackEvent != null) {
                DBStore.getInstance().cacheNormalEvents(trackEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (eventExtra != null) {
                ZLog.d(TAG, "trackEventSingle: map" + eventExtra.toString());
            }
        }
    }

    /**
     * Same input handling as trackEventSingle, but the record is sent to the direct upload job
     * instead of the cache.
     */
    static void trackEventSingleQuick(String trackId, String eventNS, String eventId, HashMap<String, String> eventExtra, int type, long value) {
        ZLog.d(TAG, "trackEventSingleQuick: trackId = " + trackId + ", eventNS = " + eventNS + ", eventId = " + eventId + ", value = " + value);
        try {
            TrackEventQuick trackEvent = null;
            if (eventExtra == null) {
                trackEvent = combineQuickEvent(trackId, eventNS, eventId, type, value);
            } else {
                eventExtra.put("track_id", trackId);
                eventExtra.put("event_namespace", eventNS);
                eventExtra.put("event_id", eventId);
                eventExtra.put("event_type", String.valueOf(type));
                eventExtra.put("event_value", String.valueOf(value));
                trackEvent = combineQuickEvent(eventExtra);
            }
            if (trackEvent != null) {
                DBStore.getInstance().uploadQuickEventsDirectlyJob(trackEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (eventExtra != null) {
                ZLog.d(TAG, "trackEventSingleQuick: map" + eventExtra.toString());
            }
        }
    }

    /**
     * Builds the launch record from ZMTrackerConst.commonArgs.
     */
    static void onEventDevice() {
        try {
            // 设备采集的数据
            TrackEvent trackEvent = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_LAUNCH);
            trackEvent.setOs(ZMTrackerConst.commonArgs.get("$os"));
            trackEvent.setOsVersion(ZMTrackerConst.commonArgs.get("$os_version"));
            trackEvent.setOsLanguage(ZMTrackerConst.commonArgs.get("$os_language"));
            int screenWidth = 0;
            int screenHeight = 0;
            // Width and height are parsed in order. If the width fails, both stay 0. If only the
            // height fails, the parsed width is kept and the height stays 0.
            try {
                screenWidth = Integer.parseInt(ZMTrackerConst.commonArgs.get("$screen_width"));
                screenHeight = Integer.parseInt(ZMTrackerConst.commonArgs.get("$screen_height"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackEvent.setScreenWidth(screenWidth);
            trackEvent.setScreenHeight(screenHeight);
            trackEvent.setDeviceManufacturer(ZMTrackerConst.commonArgs.get("$device_manufacturer"));
            trackEvent.setDeviceModel(ZMTrackerConst.commonArgs.get("$device_model"));
            DBStore.getInstance().cacheNormalEvents(trackEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null pageData throws on the first field access. The exception is caught and printed, and
     * nothing is stored.
     */
    static void trackPage(ZMTrackerPage pageData) {
        // 页面数据
        ZLog.d(TAG, "trackPage: page = " + pageData);
        try {
            TrackEvent trackEventPage = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE);
            // The namespace is set only when it is non-empty, so an empty page namespace leaves
            // the record's own default in place.
            if (!TextUtils.isEmpty(pageData.nameSpace)) {
                trackEventPage.setNameSpace(pageData.nameSpace);
            }
            trackEventPage.setPageId(pageData.id);
            trackEventPage.setPageName(pageData.name);
            trackEventPage.setReferPageId(pageData.referId);
            trackEventPage.setReferPageName(pageData.referName);
            trackEventPage.setPageTime(pageData.duration);
            trackEventPage.setPageParam(pageData.pageParam);
            DBStore.getInstance().cacheNormalEvents(trackEventPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both arguments must be non-empty, or nothing is stored. This path writes through
     * DBStore.insert, not cacheNormalEvents, and does not touch apmEventIdx.
     */
    static void trackApmEvent(String apmEventId, String apmEventPara) {
        try {
            if (!TextUtils.isEmpty(apmEventId) && !TextUtils.isEmpty(apmEventPara)) {
                TrackEvent trackEvent = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
                trackEvent.setEventId(apmEventId);
                trackEvent.setEventPara(apmEventPara);
                DBStore.getInstance().insert(trackEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every RPC field onto an RPC-type record. A null rpc does nothing.
     */
    static void trackRpcEvent(ZMTrackerRpc rpc) {
        if (rpc == null) {
            return;
        }

        try {
            TrackEvent trackEvent = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_RPC);
            trackEvent.setStartTime(rpc.startTime);
            trackEvent.setExecTime(rpc.execTime);
            trackEvent.setException(rpc.exception);
            trackEvent.setMessage(rpc.message);
            trackEvent.setCode(rpc.code);
            trackEvent.setInvokeId(rpc.invokeId);
            trackEvent.setProtocol(rpc.protocol);
            trackEvent.setQuery(rpc.query);
            trackEvent.setRequestModel(rpc.requestModel);
            trackEvent.setResponseModel(rpc.responseModel);
            DBStore.getInstance().cacheNormalEvents(trackEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long.parseLong throws NumberFormatException on null or non-numeric text, so those inputs
     * give 0.
     */
    private static long safeConvertToLong(String value) {
        long temp = 0;
        try {
            temp = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Builds the record from plain arguments. An empty eventId gives null. Through track(), the
     * type is 0 and the value is 1. A type outside 0/1 is left unset, but the value is always
     * applied.
     */
    private static TrackEvent combineNormalEvent(String trackId, String eventNS, String eventId, int type, long value) {
        if (TextUtils.isEmpty(eventId)) {
            ZLog.d(TAG, "combineNormalEvent, no map, eventId is null.");
            return null;
        }
        ZLog.d(TAG, "combineNormalEvent, no map, trackId = " + trackId + ", eventNS = " + eventNS + ", eventId = " + eventId + ", type = " + type + ", value = " + value);
        try {
            // 普通事件都用类型2
            TrackEvent trackEvent = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            trackEvent.setEventId(eventId);
            if (!TextUtils.isEmpty(trackId)) {
                trackEvent.setTrackId(trackId);
            }
            if (!TextUtils.isEmpty(eventNS)) {
                trackEvent.setNameSpace(eventNS);
            }
            // set eventType 1 标记为技术参数
            if (type == 0 || type == 1) {
                trackEvent.setEventType(type);
            }
            trackEvent.setEventValue(value);
            ZLog.d(TAG, "combineNormalEvent, no map, " + trackEvent);
            return trackEvent;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(TAG, "combineNormalEvent, no map, eventId failed.");
            return null;
        }
    }

    /**
     * Mirrors the argument-based combineNormalEvent, but creates a TrackEventQuick.
     */
    private static TrackEventQuick combineQuickEvent(String trackId, String eventNS, String eventId, int type, long value) {
        if (TextUtils.isEmpty(eventId)) {
            ZLog.d(TAG, "combineQuickEvent, no map, eventId is null.");
            return null;
        }
        ZLog.d(TAG, "combineQuickEvent, no map, trackId = " + trackId + ", eventNS = " + eventNS + ", eventId = " + eventId + ", type = " + type + ", value = " + value);
        try {
            // 普通事件都用类型2
            TrackEventQuick trackEvent = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            trackEvent.setEventId(eventId);
            if (!TextUtils.isEmpty(trackId)) {
                trackEvent.setTrackId(trackId);
            }
            if (!TextUtils.isEmpty(eventNS)) {
                trackEvent.setNameSpace(eventNS);
            }
            // set eventType 1 标记为技术参数
            if (type == 0 || type == 1) {
                trackEvent.setEventType(type);
            }
            trackEvent.setEventValue(value);
            ZLog.d(TAG, "combineQuickEvent, no map, " + trackEvent);
            return trackEvent;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(TAG, "combineQuickEvent, no map, eventId failed.");
            return null;
        }
    }

    /**
     * Decides between a log record and an event record. A non-empty message selects the log path
     * even when event_id is present, and the event_id is then not copied onto the record. Example:
     * {message:""} with no event_id passes the key check but is rejected here.
     */
    private static TrackEvent combineNormalEvent(HashMap<String, String> eventExtra) {
        ZLog.d(TAG, "combineNormalEvent, single.");
        if (eventExtra == null || eventExtra.size() < 1) {
            ZLog.d(TAG, "combineNormalEvent, single, map is empty.");
            return null;
        }
        try {
            // 埋点日志参数判断
            if (!eventExtra.containsKey("event_id") && !eventExtra.containsKey("message")) {
                ZLog.d(TAG, "combineNormalEvent, single, map contains neither event nor log: " + eventExtra.toString());
                return null;
            }
            String eventId = eventExtra.get("event_id");
            int eventType = 0;
            String logMsg = eventExtra.get("message");
            if (!TextUtils.isEmpty(logMsg)) {
                // 日志argument
                eventType = 1;
            }
            boolean validEventId = !TextUtils.isEmpty(eventId);
            if (eventType == 0 && !validEventId) {
                ZLog.d(TAG, "combineNormalEvent, single, eventType is neither event nor log: " + eventExtra.toString());
                return null;
            }
            TrackEvent trackEvent = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            // The common keys are consumed first, then the media keys, and the log or event keys
            // last. The serialized parameter string is built only from the keys still left at the
            // end.
            if (eventExtra.containsKey("track_id")) {
                trackEvent.setTrackId(eventExtra.get("track_id"));
                eventExtra.remove("track_id");
            }
            if (eventExtra.containsKey("event_namespace")) {
                trackEvent.setNameSpace(eventExtra.get("event_namespace"));
                eventExtra.remove("event_namespace");
            }
            if (eventExtra.containsKey("sdk_version")) {
                trackEvent.setSdkVersion(eventExtra.get("sdk_version"));
                eventExtra.remove("sdk_version");
            }
            if (eventExtra.containsKey("page_id")) {
                trackEvent.setPageId(eventExtra.get("page_id"));
                eventExtra.remove("page_id");
            }
            // 媒体事件、直播事件
            TrackAction.checkMediaField(eventExtra, trackEvent);
            if (eventType != 0) {
                // 日志数据
                TrackAction.checkLogField(eventExtra, trackEvent);
            } else {
                // 事件数据
                TrackAction.checkEventField(eventExtra, trackEvent);
            }
            ZLog.d(TAG, "combineNormalEvent, single, " + trackEvent);
            return trackEvent;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(TAG, "combineNormalEvent, single, event: " + eventExtra.toString());
            return null;
        }
    }

    /**
     * Mirrors the map-based combineNormalEvent, but creates a TrackEventQuick. The order of key
     * extraction and the rejection rules are the same.
     */
    private static TrackEventQuick combineQuickEvent(HashMap<String, String> eventExtra){
        ZLog.d(TAG, "combineQuickEvent, single.");
        if (eventExtra == null || eventExtra.size() < 1) {
            ZLog.d(TAG, "combineQuickEvent, single, map is empty.");
            return null;
        }
        try {
            // 埋点日志参数判断
            if (!eventExtra.containsKey("event_id") && !eventExtra.containsKey("message")) {
                ZLog.d(TAG, "combineQuickEvent, single, map contains neither event nor log: " + eventExtra.toString());
                return null;
            }
            String eventId = eventExtra.get("event_id");
            int eventType = 0;
            String logMsg = eventExtra.get("message");
            if (!TextUtils.isEmpty(logMsg)) {
                // 日志argument
                eventType = 1;
            }
            boolean validEventId = !TextUtils.isEmpty(eventId);
            if (eventType == 0 && !validEventId) {
                ZLog.d(TAG, "combineQuickEvent, single, eventType is neither event nor log: " + eventExtra.toString());
                return null;
            }
            TrackEventQuick trackEvent = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            if (eventExtra.containsKey("track_id")) {
                trackEvent.setTrackId(eventExtra.get("track_id"));
                eventExtra.remove("track_id");
            }
            if (eventExtra.containsKey("event_namespace")) {
                trackEvent.setNameSpace(eventExtra.get("event_namespace"));
                eventExtra.remove("event_namespace");
            }
            if (eventExtra.containsKey("sdk_version")) {
                trackEvent.setSdkVersion(eventExtra.get("sdk_version"));
                eventExtra.remove("sdk_version");
            }
            if (eventExtra.containsKey("page_id")) {
                trackEvent.setPageId(eventExtra.get("page_id"));
                eventExtra.remove("page_id");
            }
            // 媒体事件、直播事件
            TrackAction.checkMediaFieldQuick(eventExtra, trackEvent);
            if (eventType != 0) {
                // 日志数据
                TrackAction.checkLogFieldQuick(eventExtra, trackEvent);
            } else {
                // 事件数据
                TrackAction.checkEventFieldQuick(eventExtra, trackEvent);
            }
            ZLog.d(TAG, "combineQuickEvent, single, " + trackEvent);
            return trackEvent;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(TAG, "combineQuickEvent, single, event: " + eventExtra.toString());
            return null;
        }
    }

    /**
     * Each map is combined on its own. Rejected maps are skipped, and the rest are cached in a
     * single call. An exception from that call drops the whole batch.
     */
    static void trackEventBatch(List<HashMap<String, String>> eventList) {
        ZLog.d(TAG, "trackEventBatch");
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "trackEventBatch, list is empty.");
            return;
        }
        try {
            ArrayList<TrackEvent> cacheEvents = new ArrayList<>();
            for(HashMap<String, String> map : eventList) {
                TrackEvent trackEvent = combineNormalEvent(map);
                if (trackEvent != null) {
                    cacheEvents.add(trackEvent);
                }
            }
            ZLog.d(TAG, "trackEventBatch, list.size = " + eventList.size() + ", eventList.size = " + cacheEvents.size());
            if (cacheEvents.size() > 0) {
                DBStore.getInstance().cacheNormalEvents(cacheEvents);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The dump shows each map after combining, so consumed keys are already missing from
            // it.
            if (ZLog.isDebug()) {
                int len = eventList.size();
                for(int i = 0; i < len; i++) {
                    if (eventList.get(i) != null) {
                        ZLog.d(TAG, "trackEventBatch, i = " + i + ", map: " + eventList.get(i).toString());
                    }
                }
            }
        }
    }

    /**
     * Same filtering as trackEventBatch, but the kept records are sent to the direct upload job in
     * a single call.
     */
    static void trackEventBatchImme(List<HashMap<String, String>> eventList) {
        ZLog.d(TAG, "trackEventBatchImme");
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "trackEventBatchImme, list is empty.");
            return;
        }
        try {
            ArrayList<TrackEventQuick> cacheEvents = new ArrayList<>();
            for(HashMap<String, String> map : eventList) {
                TrackEventQuick trackEvent = combineQuickEvent(map);
                if (trackEvent != null) {
                    cacheEvents.add(trackEvent);
                }
            }
            ZLog.d(TAG, "trackEventBatchImme, list.size = " + eventList.size() + ", eventQuickList.size = " + cacheEvents.size());
            if (cacheEvents.size() > 0) {
                DBStore.getInstance().uploadQuickEventsDirectlyJob(cacheEvents);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ZLog.isDebug()) {
                int len = eventList.size();
                for(int i = 0; i < len; i++) {
                    if (eventList.get(i) != null) {
                        ZLog.d(TAG, "trackEventBatchImme, i = " + i + ", map: " + eventList.get(i).toString());
                    }
                }
            }
        }
    }

    /**
     * The raw string is forwarded without being parsed. For an empty string the method returns
     * before any upload, so the callback is never invoked.
     */
    static void trackEventForH5(String eventDatas, ZMTrackAgent.EventForH5Callback callback) {
        ZLog.d(TAG, "trackEventForH5");
        if (TextUtils.isEmpty(eventDatas)) {
            return;
        }

        DBStore.getInstance().uploadH5EventsDirectlyJob(eventDatas, callback);
    }
}
