/*
 * Receives each event id and parameter map that ZMMediaLogStore.trackMedia forwards.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

public interface ZMMediaEventTrackListener {
    void onEventTrack(String eventId, HashMap<String, String> paramsMap);
}
