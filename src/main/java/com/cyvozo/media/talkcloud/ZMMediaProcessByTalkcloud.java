/*
 * A processor whose join always fails: joinRoom records a failed-join state event and, if a
 * callback is set, reports a join error with the keys channel and reason, and nothing connects
 * afterwards. The camera methods do nothing, and the three getters read fixed literal keys
 * straight from the channel map passed to the constructor.
 */
package com.cyvozo.media.talkcloud;

import android.content.Context;

import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;

import java.util.HashMap;

/**
 * 拓课云 processor. This build has no talkcloud SDK, so joining reports a join failure through the callback.
 */
public class ZMMediaProcessByTalkcloud extends DefaultZMMediaProcessor {

    private static final String TAG = "ZMMediaProcessByTalkcloud";

    public ZMMediaProcessByTalkcloud(Context context, HashMap<String, String> channelInfo) {
        // Registers under the name talkcloud; the base class keeps context and channelInfo for the
        // getters below.
        super("talkcloud", context, channelInfo);
    }

    @Override
    public void joinRoom() {
        Dog.e(TAG, "talkcloud sdk is not available");
        // The state event is recorded first, so it exists even when no callback is set.
        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, "reason", "talkcloud sdk not available");
        // With no callback the app hears nothing about the failure.
        if (callback != null) {
            HashMap<String, String> info = new HashMap<>();
            info.put("channel", "talkcloud");
            info.put("reason", "sdk not available");
            callback.onRoomJoinedError(info);
        }
    }

    @Override
    public void pauseLocalCamera() {
    }

    @Override
    public void resumeLocalCamera() {
    }

    @Override
    public String getLessonUid() {
        // Returns null when the channel map has no such key; nothing is checked or defaulted.
        return channelInfo.get("lesson_uid");
    }

    @Override
    public String getRoomId() {
        return channelInfo.get("roomId");
    }

    @Override
    public String getRoomUserId() {
        return channelInfo.get("uid");
    }
}
