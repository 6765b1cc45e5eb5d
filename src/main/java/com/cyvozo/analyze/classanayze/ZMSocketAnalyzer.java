/*
 * Builds and sends one socket connection analysis event from state cached in shared preferences.
 * onSocketEvent turns a ZMSocketAnalyzeBean into a string map and packs the reason codes into a
 * JSON array. It sends the map at once through ZMTrackAgent, then marks the status submitted and
 * resets the module reason codes, so the next report starts again from defaults.
 * onSocketEventOutsideClass sends only while the stored status is connected, and the submit step
 * clears that status. resetDataEnterClass clears the cache and the saved state of each analysis
 * module when a class is entered.
 */
package com.cyvozo.analyze.classanayze;

import android.content.Context;
import android.util.Log;

import com.cyvozo.analyze.classanayze.behavior.BehaviorAnalyzeManager;
import com.cyvozo.analyze.classanayze.ppt.PPTAnalyzeManager;
import com.cyvozo.analyze.classanayze.socketissue.SocketIssueManager;
import com.cyvozo.track.event.ZMTrackAgent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ZMSocketAnalyzer  {

    public static void onSocketEvent(Context context, ZMSocketAnalyzeBean zmSocketAnalyzeBean,boolean isSolveProblemOutside) {
        if (context==null){
            return;
        }
        // A null bean is replaced by a fresh read of the cache, so callers can pass null to report
        // whatever is stored.
        if (zmSocketAnalyzeBean == null) {
            zmSocketAnalyzeBean = ZMSocketDataCache.getAnalyzeSocketBean(context);
        }
        // The indexed JSONArray.put calls declare JSONException; if one is thrown, nothing is sent
        // and the status and reasons are left as they were.
        try {
            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("lesson_uid", zmSocketAnalyzeBean.getLessonUid());
            JSONArray reasonArray = new JSONArray();
            // Slots are fixed by index: 0 audio, 1 zml, 2 ppt, 3 socket, 4 behavior, and 5 only
            // for the outside-class case.
            reasonArray.put(0, zmSocketAnalyzeBean.getAudioReason());
            reasonArray.put(1, zmSocketAnalyzeBean.getZmlReason());
            reasonArray.put(2, zmSocketAnalyzeBean.getPptReason());
            if (zmSocketAnalyzeBean.getSocketReason() > 0) {
                reasonArray.put(3, zmSocketAnalyzeBean.getSocketReason());
            } else {
                reasonArray.put(3, 1);//默认值为1
            }
            reasonArray.put(4, zmSocketAnalyzeBean.getBehaviorReason());
            // Example after clearDataFromModules with no socket issue value: audio 4, zml 2, ppt
            // 3, socket 0 turned into 1, behavior 6, plus 8 here, giving [4,2,3,1,6,8].
            if (isSolveProblemOutside){
                reasonArray.put(5, 8);//在课堂外解决问题时追加8

            }
            mapData.put("sid", zmSocketAnalyzeBean.getSid());
            mapData.put("classPeriod", zmSocketAnalyzeBean.getClassPeriod());
            // The three known class type labels map to English lesson_type codes; any other value,
            // null included, is passed through unchanged.
            if ("正式课".equals(zmSocketAnalyzeBean.getClassType())) {
                mapData.put("lesson_type", "regular-lesson");
            } else if ("测评课".equals(zmSocketAnalyzeBean.getClassType())) {
                mapData.put("lesson_type", "test-lesson");
            } else if ("调试课".equals(zmSocketAnalyzeBean.getClassType())) {
                mapData.put("lesson_type", "debug-lesson");
            } else {
                mapData.put("lesson_type", zmSocketAnalyzeBean.getClassType());
            }

            mapData.put("remoteAvUid", zmSocketAnalyzeBean.getRemoteAVUid());
            mapData.put("localAvUid", zmSocketAnalyzeBean.getLocalAVUid());
            mapData.put("reason", reasonArray.toString());
            mapData.put("analyze_sdk_version", ZMSocketAnalyzeConstants.SDK_VERSION_CODE);


            Log.d("ZMSocketAnalyze", zmSocketAnalyzeBean.toString());

            // The status and module resets below run only after this send returns without
            // throwing.
            ZMTrackAgent.onEventImme("student_android", ZMSocketAnalyzeConstants.AGENT_EVENT_SOCKET_CONNECT_ANALYZE, mapData);

            //保存socket状态为已提交
            ZMSocketDataCache.setSocketStatus(context, ZMSocketDataCache.SOCKET_STATUS_SUBMITTED);

            //清除上课时各个模块的状态
            ZMSocketDataCache.clearDataFromModules(context);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSocketEventOutsideClass(Context context) {
        if (context==null){
            return;
        }
        ZMSocketAnalyzeBean zmSocketAnalyzeBean = ZMSocketDataCache.getAnalyzeSocketBean(context);
        // The constant comes first, so a null status just fails the check; after one submit the
        // status is submitted, so repeated calls send nothing until setSocketConnected writes
        // connected again.
        if (ZMSocketDataCache.SOCKET_STATUS_CONNECTED.equals(zmSocketAnalyzeBean.getSocketStatus())) {
            //在课堂外提交socket分析数据
            onSocketEvent(context, zmSocketAnalyzeBean,true);
        }
    }

    /**
     * 进教室时清除之前的数据
     */
    public static void resetDataEnterClass(Context context) {
        if (context==null){
            return;
        }
        // Resets only the audio channel flag, class period and AV uids; reason codes and the
        // socket status are left as they are.
        ZMSocketDataCache.clearData(context);
        // Each module's saved state is reset: ppt step to 0, behavior call value to -1, behavior
        // value to 0, and the socket issue value cleared.
        PPTAnalyzeManager.saveStep(context, 0);
        BehaviorAnalyzeManager.saveBehaviorCallValue(context, -1);
        BehaviorAnalyzeManager.saveBehaviorValue(context, 0);
        SocketIssueManager.clearSocketIssueValue(context);
        ZMSocketAnalyzeConstants.isAppInBackground = false;

    }
}
