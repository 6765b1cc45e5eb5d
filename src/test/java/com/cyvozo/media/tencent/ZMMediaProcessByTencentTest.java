package com.cyvozo.media.tencent;

import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Tencent (iLive) media processor: what it reports to the media tracker. */
public class ZMMediaProcessByTencentTest extends StandInServerTest {

    @After
    public void stopListening() {
        ZMMediaEngine.getInstance().setEventTrackListener(null);
    }

    @Test
    public void theMicrophoneReportsMutedWhenClosedAndUnmutedWhenOpened() {
        List<String> mutes = new ArrayList<>();
        ZMMediaEngine.getInstance().setEventTrackListener((eventId, params) -> {
            if ("mute_local_audio".equals(eventId)) mutes.add(params.get("mute"));
        });
        HashMap<String, String> channel = new HashMap<>();
        channel.put("channel", "tencent1");
        channel.put("lesson_uid", "L-1001");
        ZMMediaProcessByTencent processor = new ZMMediaProcessByTencent(RuntimeEnvironment.getApplication(), channel);

        // as the classroom page's mute_local_audio_stream asks: mute 1 closes the microphone, 0 opens it
        processor.closeLocalAudio();
        processor.openLocalAudio();

        assertEquals("[true, false]", mutes.toString());
    }
}
