/*
 * Tracks per-student boolean flags in five public maps and builds JSON messages from three of
 * them. getData picks a branch by key. The matching private helper lazily creates its map, stores
 * the flag under both the student id and the location id, and copies the whole map into a new
 * JSONObject, which getData wraps under the same key. The maps persist across calls, so each
 * message carries every entry set so far. mutedStudents and drawStudents are not touched by any
 * method here.
 */
package com.zenvevio.course.am.bean.user;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlState {

    public Map<String, Boolean> mutedStudents;
    public Map<String, Boolean> drawStudents;
    public Map<String, Boolean> mutedAudioStu;
    public Map<String, Boolean> mutedVideoStu;
    public Map<String, Boolean> enterBackgroundStu;

    /**
     * The map is created only inside the key check, so a call with another key and no earlier
     * entries returns an empty object instead of failing.
     */
    private JSONObject mutedAudioStu(String key, String key1, String key2, boolean b) throws JSONException {
        JSONObject mutedAudio = new JSONObject();
        // 自己禁麦
        if (key.equals("mutedAudioStu")) {
            if (mutedAudioStu == null) mutedAudioStu = new HashMap<String, Boolean>();
            // Writing both ids means one call adds up to two entries, and the two collapse into
            // one if studentId equals locationId; for example, "s1", "r1" and true yield
            // {"s1":true,"r1":true} plus any earlier entries.
            mutedAudioStu.put(key2, b);
            mutedAudioStu.put(key1, b);
        }
        if (mutedAudioStu != null) {
            for (Map.Entry<String, Boolean> entry : mutedAudioStu.entrySet()) {
                mutedAudio.put(entry.getKey(), entry.getValue());
            }
        }
        return mutedAudio;
    }

    private JSONObject enterBackgroundStu(String key, String key1, String key2, boolean b) throws JSONException {
        JSONObject enterBackground = new JSONObject();
        if (key.equals("enterBackgroundStu")) {
            // Same pattern as mutedAudioStu: create the map on first use, store the flag under
            // both ids, then copy every entry into the returned object.
            if (enterBackgroundStu == null) enterBackgroundStu = new HashMap<String, Boolean>();
            enterBackgroundStu.put(key2, b);
            enterBackgroundStu.put(key1, b);
        }
        if (enterBackgroundStu != null) {
            for (Map.Entry<String, Boolean> entry : enterBackgroundStu.entrySet()) {
                enterBackground.put(entry.getKey(), entry.getValue());
            }
        }
        return enterBackground;
    }

    private JSONObject mutedVideoStu(String key, String key1, String key2, boolean b) throws JSONException {
        JSONObject mutedVideo = new JSONObject();
        if (key.equals("mutedVideoStu")) {
            // Same pattern again, kept in its own map so that video flags never mix with audio or
            // background flags.
            if (mutedVideoStu == null) mutedVideoStu = new HashMap<String, Boolean>();
            mutedVideoStu.put(key2, b);
            mutedVideoStu.put(key1, b);
        }
        if (mutedVideoStu != null) {
            for (Map.Entry<String, Boolean> entry : mutedVideoStu.entrySet()) {
                mutedVideo.put(entry.getKey(), entry.getValue());
            }
        }
        return mutedVideo;
    }

    /**
     * 发送数据
     *
     * @param key        json传送的键值
     * @param locationId 获取当前的在线所有的用户
     * @param studentId  学生的UID
     * @param b          状态
     */

    public JSONObject getData(String key, String locationId, String studentId, boolean b) {
        JSONObject data = new JSONObject();
        try {
            // An unknown key matches no case and yields an empty JSONObject, and a null key makes
            // the String switch throw NullPointerException, which the JSONException handler below
            // does not catch.
            switch (key) {
                case "mutedAudioStu":
                    data.put("mutedAudioStu", mutedAudioStu(key, locationId, studentId, b));
                    break;
                case "mutedVideoStu":
                    data.put("mutedVideoStu", mutedVideoStu(key, locationId, studentId, b));
                    break;
                case "enterBackgroundStu":
                    data.put("enterBackgroundStu", enterBackgroundStu(key, locationId, studentId, b));
                    break;
            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the object built so far, possibly empty, is still
            // returned.
            e.printStackTrace();
        }
        return data;
    }

}
