/*
 * Builds the parameter objects whose fields ZmlTraceHelper's builders read. Common params (app,
 * version, device, user, fixed role "student") are cached per integer id. Per-event params are
 * cached per id plus event name. Each object is built from the ZmlProps and map given on its first
 * call, and later calls with the same key return that same object whatever they pass. Durations
 * are measured against a start_time on the uptime clock.
 */
package com.dorlario.zml.trace;

import android.os.SystemClock;

import com.dorlario.zml.core.ZmlProps;
import com.dorlario.zml.trace.interfaces.IZmlTraceConstructor;
import com.dorlario.zml.trace.params.ZmlTraceParams;
import com.dorlario.zml.trace.params.ZmlTrackCommonParams;

import java.util.HashMap;
import java.util.Map;

import static com.dorlario.zml.trace.ZmlTraceConstant.*;

public class ZmlTraceConstructor implements IZmlTraceConstructor {
    /**
     * Keyed by String.valueOf(id); nothing is ever removed, so entries last as long as this
     * instance.
     */
    private Map<String,ZmlTrackCommonParams> commonMap = new HashMap<>();
    private Map<String,ZmlTraceParams> paramsMap = new HashMap<>();
    @Override
    public ZmlTrackCommonParams getZmlCommonTrackParams(int id,Object obj,Map<String,Object> map) {
        String zmlIds = String.valueOf(id);
        // Once cached, obj and map are ignored; a first call whose obj is not a ZmlProps caches an
        // empty params object for that id.
        if(commonMap.containsKey(zmlIds)){
            return commonMap.get(zmlIds);
        }else{
            ZmlTrackCommonParams commonParams = new ZmlTrackCommonParams();
            if(null != obj && obj instanceof ZmlProps){
                ZmlProps zmlProps = (ZmlProps)obj;
                commonParams.setAppId(zmlProps.appId)
                        .setAppVersion(zmlProps.appVersion)
                        .setDeviceId(zmlProps.deviceId)
                        .setUserId(zmlProps.userId)
                        .setRole("student");
            }
            commonMap.put(zmlIds,commonParams);
            return commonParams;
        }
    }

    @Override
    public ZmlTraceParams getZmlTraceParams(int id,String eventName,Object obj,Map<String,Object> map) {
        // Example: id 7 and "access_zml_fail" give "7_access_zml_fail", so each event of one id
        // gets its own entry.
        String zmlTraceId = id+"_"+eventName;
        if(paramsMap.containsKey(zmlTraceId)){
            return paramsMap.get(zmlTraceId);
        }else{
            ZmlTraceParams zmlTraceParams = new ZmlTraceParams();
            // map is only read inside this branch, so a null map throws only when obj is a
            // ZmlProps.
            if(null != obj && obj instanceof ZmlProps){
                ZmlProps zmlProps = (ZmlProps)obj;
                zmlTraceParams.setLessonUid(zmlProps.lessonUid)
                        .setNetwork(zmlProps.network);
                if(map.containsKey(ZML_POINT_KEY_ROOM_SESSION_ID)){
                    zmlTraceParams.setSessionId(String.valueOf(map.get(ZML_POINT_KEY_ROOM_SESSION_ID)));
                }
                if(map.containsKey(ZML_POINT_KEY_USELOCAL)){
                    zmlTraceParams.setUseLocal(String.valueOf(map.get(ZML_POINT_KEY_USELOCAL)));
                }
                if(map.containsKey(ZML_POINT_KEY_WVCACHE)){
                    zmlTraceParams.setWVCache(String.valueOf(map.get(ZML_POINT_KEY_WVCACHE)));
                }
                if(map.containsKey(ZML_POINT_KEY_PAGE_ID)){
                    zmlTraceParams.setPageId(String.valueOf(map.get(ZML_POINT_KEY_PAGE_ID)));
                }
                // Without a start_time the duration stays -1 and is reported as "-1".
                long startTime = 0;
                long endTime = -1;
                if(map.containsKey(ZML_POINT_KEY_START_TIME)){
                    // Example: start 1000 and uptime 3500 give 2500 ms; an Integer value throws
                    // ClassCastException and a null value throws NullPointerException on unboxing.
                    startTime = (Long) map.get(ZML_POINT_KEY_START_TIME);
                    endTime = SystemClock.uptimeMillis() - startTime;
                }
                switch (eventName){
                    // Start, lesson and any other event name get no event-specific fields.
                    case ACCESS_ZML_START:
                        break;
                    // Fail records duration, a frame-ready flag that defaults to "false", and an
                    // error message only when the map has one.
                    case ACCESS_ZML_FAIL:
                        //错误耗时
                        zmlTraceParams.setDuration(String.valueOf(endTime));
                        //错误描述
                        zmlTraceParams.setFrameReady(map.containsKey(ZML_POINT_KEY_IS_FRAME_READY)?String.valueOf(map.get(ZML_POINT_KEY_IS_FRAME_READY)):"false");
                        if(map.containsKey(ZML_POINT_KEY_ERR_MSG)){
                            zmlTraceParams.errMsg = String.valueOf(map.get(ZML_POINT_KEY_ERR_MSG));
                        }
                        break;
                    case ACCESS_ZML_SUCESS:
                        //加载耗时
                        zmlTraceParams.setDuration(String.valueOf(endTime));
                        break;
                    case ACCESS_ZML_LESSON:
                        break;
                }
            }
            paramsMap.put(zmlTraceId,zmlTraceParams);
            return zmlTraceParams;
        }
    }
}
