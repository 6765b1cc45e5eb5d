/*
 * Turns the common and per-event params into flat tracking maps, one builder per access event.
 * Each builder returns an empty map when either argument is null. Otherwise it fills the same
 * identity fields, a fixed sdk_version, the event code and a "message" field holding a JSON object
 * string. Start and lesson messages carry only the session id. Success adds local use, cache,
 * network and duration, and fail adds the error message and frame-ready flag as well.
 */
package com.dorlario.zml.trace;

import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.dorlario.zml.trace.params.ZmlTraceParams;
import com.dorlario.zml.trace.params.ZmlTrackCommonParams;

import java.util.HashMap;
import java.util.Map;

import static com.dorlario.zml.trace.ZmlTraceConstant.*;

public class ZmlTraceHelper {
    public static HashMap buildZmlStart(ZmlTrackCommonParams zmlTrackCommonParams,ZmlTraceParams zmlTraceParams){
        HashMap map = new HashMap<>();
        if(null == zmlTrackCommonParams || null == zmlTraceParams){
            return map;
        }
        // Raw HashMap; unset params go in as null values, which HashMap accepts.
        map.put(ZML_POINT_KEY_ROLE,zmlTrackCommonParams.role);
        map.put(ZML_POINT_KEY_APP_VERSION,zmlTrackCommonParams.appVersion);
        map.put(ZML_POINT_KEY_USER_ID,zmlTrackCommonParams.userId);
        map.put(ZML_POINT_KEY_APP_ID,zmlTrackCommonParams.appId);
        map.put(ZML_POINT_KEY_DEVICE_ID,zmlTrackCommonParams.deviceId);
        map.put(ZML_POINT_KEY_LESSON_UID,zmlTraceParams.lessonUid);
        map.put(ZML_POINT_KEY_PAGE_ID,zmlTraceParams.pageId);
        map.put(ZML_POINT_KEY_ROOM_SESSION_ID,zmlTraceParams.sessionId);
        Map msgMap = new HashMap<String,String>();
        msgMap.put(ZML_POINT_KEY_SESSION_ID,zmlTraceParams.sessionId);
        // A default Gson leaves out null map values, so a null session id gives "{}".
        map.put("message",new Gson().toJson(msgMap));
        // The same literal is repeated in all four builders, so changing it means changing each
        // one.
        map.put(ZML_POINT_KEY_SDK_VERSION, "dorlario_zml_0.2.2");
        map.put("code",ACCESS_ZML_START);
        return map;
    }

    /**
     * Same fields as the start event; only the code differs.
     */
    public static HashMap buildZmlLesson(ZmlTrackCommonParams coms,ZmlTraceParams params){
        HashMap map = new HashMap<>();
        if(null == coms || null == params){
            return map;
        }
        map.put(ZML_POINT_KEY_ROLE,coms.role);
        map.put(ZML_POINT_KEY_APP_VERSION,coms.appVersion);
        map.put(ZML_POINT_KEY_USER_ID,coms.userId);
        map.put(ZML_POINT_KEY_APP_ID,coms.appId);
        map.put(ZML_POINT_KEY_DEVICE_ID,coms.deviceId);
        map.put(ZML_POINT_KEY_LESSON_UID,params.lessonUid);
        map.put(ZML_POINT_KEY_PAGE_ID,params.pageId);
        map.put(ZML_POINT_KEY_ROOM_SESSION_ID,params.sessionId);
        Map msgMap = new HashMap<String,String>();
        msgMap.put(ZML_POINT_KEY_SESSION_ID,params.sessionId);
        map.put("message",new Gson().toJson(msgMap));
        map.put(ZML_POINT_KEY_SDK_VERSION, "dorlario_zml_0.2.2");
        map.put("code",ACCESS_ZML_LESSON);
        return map;
    }

    /**
     * Fields besides the ids come from params built for the success event name, so duration is
     * elapsed ms or "-1".
     */
    public static HashMap buildZmlSucess(ZmlTrackCommonParams coms,ZmlTraceParams params){
        HashMap map = new HashMap<>();
        if(null == coms || null == params){
            return map;
        }
        map.put(ZML_POINT_KEY_ROLE,coms.role);
        map.put(ZML_POINT_KEY_APP_VERSION,coms.appVersion);
        map.put(ZML_POINT_KEY_USER_ID,coms.userId);
        map.put(ZML_POINT_KEY_APP_ID,coms.appId);
        map.put(ZML_POINT_KEY_DEVICE_ID,coms.deviceId);
        map.put(ZML_POINT_KEY_LESSON_UID,params.lessonUid);
        map.put(ZML_POINT_KEY_PAGE_ID,params.pageId);
        map.put(ZML_POINT_KEY_ROOM_SESSION_ID,params.sessionId);
        Map msgMap = new HashMap<String,String>();
        msgMap.put(ZML_POINT_KEY_SESSION_ID,params.sessionId);
        msgMap.put(ZML_POINT_KEY_USELOCAL,params.useLocal);
        // getWebViewCache parses WVCache as an int, so a success event built without a WVCache
        // value reports no cache here.
        msgMap.put(ZML_POINT_KEY_WVCACHE,String.valueOf(getWebViewCache(params.WVCache)));
        msgMap.put(ZML_POINT_KEY_NETWORK,params.network);
        // ZmlTraceConstructor sets duration only for success and fail params, so params built for
        // another event name leave it unset here.
        msgMap.put(ZML_POINT_KEY_DURATION,params.duration);
        map.put("message",new Gson().toJson(msgMap));
        map.put(ZML_POINT_KEY_SDK_VERSION, "dorlario_zml_0.2.2");
        map.put("code",ACCESS_ZML_SUCESS);
        return map;
    }

    public static HashMap buildZmlFail(ZmlTrackCommonParams coms,ZmlTraceParams params){
        HashMap map = new HashMap<>();
        if(null == coms || null == params){
            return map;
        }
        map.put(ZML_POINT_KEY_ROLE,coms.role);
        map.put(ZML_POINT_KEY_APP_VERSION,coms.appVersion);
        map.put(ZML_POINT_KEY_USER_ID,coms.userId);
        map.put(ZML_POINT_KEY_APP_ID,coms.appId);
        map.put(ZML_POINT_KEY_DEVICE_ID,coms.deviceId);
        map.put(ZML_POINT_KEY_LESSON_UID,params.lessonUid);
        map.put(ZML_POINT_KEY_PAGE_ID,params.pageId);
        map.put(ZML_POINT_KEY_ROOM_SESSION_ID,params.sessionId);
        Map msgMap = new HashMap<String,String>();
        msgMap.put(ZML_POINT_KEY_SESSION_ID,params.sessionId);
        msgMap.put(ZML_POINT_KEY_USELOCAL,params.useLocal);
        // Same WVCache handling as the success event: a missing or non-numeric value makes this
        // report no cache.
        msgMap.put(ZML_POINT_KEY_WVCACHE,String.valueOf(getWebViewCache(params.WVCache)));
        msgMap.put(ZML_POINT_KEY_NETWORK,params.network);
        msgMap.put(ZML_POINT_KEY_DURATION,params.duration);
        // Set only when the fail event's input map had errMsg; otherwise left out of the JSON as
        // null.
        msgMap.put(ZML_POINT_KEY_ERR_MSG,params.errMsg);
        // Holds "false" unless the caller supplied isFrameReady.
        msgMap.put(ZML_POINT_KEY_IS_FRAME_READY,params.isFrameReady);
        map.put("message",new Gson().toJson(msgMap));
        map.put(ZML_POINT_KEY_SDK_VERSION, "dorlario_zml_0.2.2");
        map.put("code",ACCESS_ZML_FAIL);
        return map;
    }

    /**
     * Maps a WebView cache-mode number to whether it may serve from cache: "1" gives true, "2"
     * gives false, "abc" gives false.
     */
    private static boolean getWebViewCache(String status) {
        // A null or non-numeric status counts as no cache.
        int cacheStatus;
        try {
            cacheStatus = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return false;
        }
        boolean isCache;
        // LOAD_DEFAULT counts as cache because it may use cached content.
        switch (cacheStatus) {
            //当前使用的Cache模式
            case WebSettings.LOAD_DEFAULT:              //-1
            case WebSettings.LOAD_CACHE_ELSE_NETWORK:   //1
            case WebSettings.LOAD_CACHE_ONLY:           //3
                isCache = true;
                break;

            case WebSettings.LOAD_NO_CACHE:             //2
            case WebSettings.LOAD_NORMAL:               //0
            // Unknown modes, such as 5, report false.
            default:
                isCache = false;
                break;
        }
        return isCache;
    }
}
