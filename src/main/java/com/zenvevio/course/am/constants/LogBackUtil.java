/*
 * Writes tagged log events through ZMLogan under a fixed tag and optionally attaches the current
 * lesson uid. init configures the cache and log paths under the app's files directory. onUIdEvent
 * parses an "id&key&value" string into a map that always carries lesson_uid, taken from the shared
 * static field that setLessonUid sets. It then hands the map to onEvent, which writes it. update
 * passes today's date to ZMLogan.s.
 */
package com.zenvevio.course.am.constants;

import android.content.Context;

import com.cyvozo.track.event.ZMLogan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogBackUtil {
    /**
     * 日志标签
     */
    public final static String APP_LOGAN_TAG = "app_1v1_mobile_android";
    //域名转ip
    public final static String COURSEWARE_PPT_DNS = "courseware_ppt_dns";
    //ppt解析错误信息
    public final static String COURSEWARE_ZML_FAIL_INFO = "courseware_zml_fail_info";
    //ppt状态onFrameReady()
    public final static String COURSEWARE_ZML_FRAMEREADY = "courseware_progress_iFrameReady";
    //ppt状态0%
    public final static String COURSEWARE_ZML_DIDFINISHED = "courseware_progress_webDidFinish";
    /**
     * 直播间事件列表
     */
    public final static String LESSON_CHANNEL_TOKEN = "lesson_channel_token";
    public final static String LESSON_CHANNEL_TOKEN_FAIL = "lesson_channel_token_-1";
    public final static String LESSON_TENCENT_SIGN = "tencent_sign";
    public final static String LESSON_TENCENT_SIGN_FAIL = "tencent_sign_-1";
    public final static String LESSON_ROOM_CREATE = "tencent_room_create";

    public final static String LESSON_PUSH_STREAM = "push_tencent_stream";
    /**
     * socket push
     */
    public final static String SOCKET_JOIN_ACK = "socket_join_ack";
    public final static String SOCKET_OPERATION_NOTIFY = "socket_operation_notify";
    public final static String SOCKET_RECONNECTING = "socket_reconnecting";
    public final static String SOCKET_RECONNECT = "socket_reconnect";
    public final static String SOCKET_CONNECTING = "socket_connecting";
    public final static String SOCKET_CONNECT_TIOMEOUT = "socket_connect_timeout";
    public final static String SOCKET_RECONNECT_ERROR = "socket_reconnect_error";
    public final static String SOCKET_CONNECT_ERROR = "socket_connect_error";
    public final static String SOCKET_RECONNECT_FAILED = "socket_reconnect_failed";
    public final static String SOCKET_CLASS_ENTER_REST = "class_enter_rest";
    //收发socket message
    public final static String SOCKET_CHAT_ALL_MESSAGE = "chat_message_catch_up_events";
    public final static String SOCKET_CHAT_MESSAGE = "chat_message";

    /**
     * Shared by all callers and not volatile. Until setLessonUid runs, every event carries an
     * empty lesson_uid.
     */
    public static String lessonUid = "";

    public static void setLessonUid(String lessonUid) {
        LogBackUtil.lessonUid = lessonUid;
    }

    public static void init(Context context, String currentVersion) {
        // Returns without configuring anything when either argument is null.
        if (currentVersion == null || context == null)
            return;
        ZMLogan.Config.getInstance()
                .setCachePath(context.getFilesDir().getAbsolutePath())
                .setPath(context.getFilesDir().getAbsolutePath() + File.separator + "zmlogan-v1")
                .setDebug(false)
                .init(currentVersion, "student", "1.0");
    }
    public static void onEvent( String eventId, String eventInfo) {
        try {
            // An Exception thrown by the write is printed and not rethrown.
            ZMLogan.w(APP_LOGAN_TAG, eventInfo, "info", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //带课程uid的打点统计
    public static void onUIdEvent( String eventInfo) {
        Map<String, String> hashMap = new HashMap<>();
        // Put first, so a "lesson_uid" key inside eventInfo overwrites it.
        hashMap.put("lesson_uid",LogBackUtil.lessonUid);
        String eventId;
        //如果需要传参
        if(eventInfo.contains("&")){
            //如果打点中包含&，则第一个是事件id,之后为key&value成对出现
            String [] split=eventInfo.split("&");
            eventId=split[0];
            // Pairs start at index 1. For example, "open&k1&v1&k2" splits into four parts: i=3
            // stores k1→v1, then i=5 exceeds the length 4 and the loop ends, so a trailing key
            // without a value is dropped.
            int i =3;
            if(split.length>=3){
                while(i<=split.length){
                    hashMap.put(split[i-2],split[i-1]);
                    i+=2;
                }
            }
        }else{
            eventId=eventInfo;
        }
        // The map reaches onEvent as HashMap.toString text such as "{lesson_uid=..., k1=v1}", with
        // no fixed key order.
        onEvent(eventId,hashMap.toString());
    }
    //按当天日期上传日志
    public static void update() {
        // Uses the device's default time zone, so the date sent near midnight depends on that
        // setting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ZMLogan.s(simpleDateFormat.format(new Date(System.currentTimeMillis())));
    }
}
