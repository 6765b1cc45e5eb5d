/*
 * Static entry points for apps, each passing to the ZMTracker singleton. The track overloads
 * record click events when there is no duration and timed events when one is given. trackView
 * records a device snapshot, and the rest set the user id or read the debug mode and the SDK
 * version.
 */
package com.cyvozo.tracker2.am.base;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * app 埋点提供的功能 APP内的点击事件 页面的停留时间
 * 1. app_id：app的id
 * 2. app_version：当前的app版本号
 * 3. event_id：事件id
 * 4. event_para：属性集合【拼接成json String 串】。
 *
 */
public class ZMTrackerAPI {

  // user_id: 用于“确定sdk调用者”
  // SessionId: 用于“标识一次会话”
  // SessionID 由 ZMTrackerActivityObserver 更新

  // track
  // ***************************************

    public static void track(@NonNull String eventId) {
        ZMTracker.getInstance().track(eventId);
    }

    public static void track(@NonNull String eventId, HashMap<String, String> args) {
        ZMTracker.getInstance().track(eventId, args);
    }

    /**
     * timeInSec is stored as the event value, and para is serialized to JSON later on the
     * background thread.
     */
    public static void track(@NonNull String eventId, HashMap<String, String> para, @NonNull Long timeInSec) {
        ZMTracker.getInstance().track(eventId, para, timeInSec);
    }


    /**
     * 只有停留时间的事件
     */
    public static void track(@NonNull String eventId, @NonNull Long timeInSec) {
        ZMTracker.getInstance().track(eventId, timeInSec);
    }

    public static void trackView(@NonNull String screenName) {
        ZMTracker.getInstance().trackDevice(screenName);
    }

    // getDebugMode
    // ***************************************

    public static ZMTracker.DebugMode getDebugMode() {
        return ZMTracker.getInstance().getDebugMode();
    }

    public static void userId(String userId) {
        ZMTracker.getInstance().userId(userId);
    }

    public static String getSDKVersion() {
        // Also copied into every event's sdk version field by buildEventFromArgs.
        return "3.2.2";
    }
}
