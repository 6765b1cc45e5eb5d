/*
 * Sends a tracking event whose parameters are parsed from a JSON string and tagged with a version.
 * The event is sent only when the tracker config has a non-empty device id. Also returns the
 * current network type.
 */
package com.cyvozo.inf.an.jsui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import java.util.HashMap;

class JsTracker {

    static final String TRACK_EVENT_ID_GET_SYSTEM_STATUS = "jsuikit_get_system_status";
    static final String TRACK_EVENT_ID_GET_VIEW = "jsuikit_get_view";
    static final String TRACK_EVENT_ID_GET_WEBVIEW_FRAME = "jsuikit_get_webview_frame";
    static final String TRACK_EVENT_ID_CREATE_VIEW = "jsuikit_create_view";
    static final String TRACK_EVENT_ID_UPDATE_VIEW = "jsuikit_update_view";
    static final String TRACK_EVENT_ID_REMOVE_VIEW = "jsuikit_remove_view";
    static final String TRACK_EVENT_ID_CLEAR_ALL = "jsuikit_clear_all";
    static final String TRACK_EVENT_ID_VIEW_EVENT_CALLBACK = "jsuikit_view_event_callback";
    static final String TRACK_EVENT_ID_BUTTON_ACTION_CALLBACK = "jsuikit_button_action_callback";
    static final String TRACK_EVENT_ID_ADD_ANIMATION = "jsuikit_add_animation";
    private static final String VERSION = "0.1.1";


    static void track(Gson gson, String event, String data) {
        // When the device id is empty, the event is dropped entirely and nothing is parsed.
        if (!TextUtils.isEmpty(ZMTrackerConfig.getInstance().trackDeviceId())) {
            JsLog.d("JsTracker", "trackEvent");
            HashMap<String, String> map = new HashMap<>();

            if (!TextUtils.isEmpty(data)) {
                try {
                    // Gson with the raw HashMap type keeps JSON value types, so numbers come back
                    // as Double despite the String generics.
                    map = gson.fromJson(data, HashMap.class);
                    if (map == null) {
                        map = new HashMap<>();
                        map.put("h5_data", data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The map is still the empty one created above, so the result holds only the
                    // raw text and the version.
                    map.put("h5_data", data);
                }
            } else {
                map.put("h5_data", "null or empty");
            }
            // The version is put last, so it overwrites any jsui_v key that came from the data.
            map.put("jsui_v", VERSION);
            ZMTrackAgent.onEvent(event, map);
        }
    }

    static String getNetworkInfo() {
        return NetworkHelper.networkType();
    }
}
