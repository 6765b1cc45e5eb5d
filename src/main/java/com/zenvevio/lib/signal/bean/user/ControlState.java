/*
 * Keeps per-student classroom flags keyed by user id and turns one flag group into JSON for
 * sending. getData picks a group by its key string and hands the key on to the matching private
 * helper. That helper creates its map on first use, stores the uid's new value and copies the
 * whole map into a fresh JSONObject. The maps live on the instance, so successive calls add up and
 * each result carries every uid recorded so far for that group.
 */
package com.zenvevio.lib.signal.bean.user;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 各种教室状态控制，根据key规定的事件来操作
 */

public class ControlState {
    public Map<String,Boolean> mutedAudioStu; //禁言学生，true 代表禁言
    public Map<String,Boolean> mutedVideoStu; //关闭视频的学生，true 代表关闭
    public Map<String,Boolean> enterBackgroundStu;
    public Map<String,Boolean> drawStudents; //正在画画的学生
    public Map<String,Boolean> mutedStudents;

    /**
     * Writes only when key names this group, and getData always calls it with that key, so the put
     * always happens there. A repeated uid overwrites its earlier value. Example: map {"3":false},
     * uid "7", muted true gives {"3":false,"7":true}.
     */
    private JSONObject mutedAudioStu(String key, String uid ,boolean muted) throws JSONException {
        JSONObject mutedAudioStuJson = new JSONObject();
        if (key.equals("mutedAudioStu")) {
            if (mutedAudioStu == null) {
                mutedAudioStu = new HashMap<>();
            }
            mutedAudioStu.put(uid, muted);
        }

        if (mutedAudioStu != null) {
            for (Map.Entry<String, Boolean> audioStu : mutedAudioStu.entrySet()){
                mutedAudioStuJson.put(audioStu.getKey(),audioStu.getValue());
            }
        }
        return mutedAudioStuJson;
    }
    private JSONObject enterBackgroundStu(String key,String uid,boolean enterBackground) throws JSONException {
        JSONObject mutedAudioStuJson = new JSONObject();
        if (key.equals("enterBackgroundStu")) {
            if (enterBackgroundStu == null) {
                enterBackgroundStu = new HashMap<>();
            }
            enterBackgroundStu.put(uid, enterBackground);
        }

        if (enterBackgroundStu != null) {
            for (Map.Entry<String, Boolean> audioStu : enterBackgroundStu.entrySet()){
                mutedAudioStuJson.put(audioStu.getKey(),audioStu.getValue());
            }
        }
        return mutedAudioStuJson;
    }
    private JSONObject mutedVideoStu(String key,String uid,boolean muted) throws JSONException {
        JSONObject mutedAudioStuJson = new JSONObject();
        if (key.equals("mutedVideoStu")) {
            if (mutedVideoStu == null) {
                mutedVideoStu = new HashMap<>();
            }
            mutedVideoStu.put(uid, muted);
        }

        if (mutedVideoStu != null) {
            for (Map.Entry<String, Boolean> audioStu : mutedVideoStu.entrySet()){
                mutedAudioStuJson.put(audioStu.getKey(),audioStu.getValue());
            }
        }
        return mutedAudioStuJson;
    }


    /**
     * Any key other than the three cases leaves data empty. A null key makes the switch throw
     * NullPointerException, which is not caught here. The enterBackgroundStu case stores the muted
     * argument as the background flag.
     */
    public JSONObject getData(String key,String uid,boolean muted) {
        JSONObject data = new JSONObject();
        try{
            switch (key) {
                case "mutedAudioStu":
                    data.put("mutedAudioStu",mutedAudioStu(key,uid,muted));
                    break;
                case "mutedVideoStu":
                    data.put("mutedVideoStu",mutedVideoStu(key,uid,muted));
                    break;
                case "enterBackgroundStu":
                    data.put("enterBackgroundStu",enterBackgroundStu(key,uid,muted));
                    break;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return data;
    }
}
