package com.cyvozo.track.event;

import android.app.Application;

import com.dorlario.zml.log.ZmlLogHelper;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log upload: what the app logs through LogBackUtil goes up as the day's file when the classroom asks for it. */
public class ZMLoganTest extends StandInServerTest {

    @Test
    public void theDaysLogIsUploadedWhenAsked() {
        Application app = RuntimeEnvironment.getApplication();
        LogBackUtil.init(app, "10001"); // as the home tab does
        LogBackUtil.onEvent(LogBackUtil.SOCKET_CONNECTING, "room=7");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File dayFile = new File(app.getFilesDir(), "zmlogan-v1" + File.separator + today);
        assertTrue(dayFile.exists());

        // the upload that the classroom's "zml_event_upload_zmlogan" event runs (ZmlController.uploadZMLogan)
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("room_session_id", "rs-7");
        ZmlLogHelper.uploadZmlSDKZMLogan(trackParams);

        Collector.waitUntil(() -> Collector.received(server, "uploadedLogs", "date", today) != null);
        JsonObject log = Collector.received(server, "uploadedLogs", "date", today).getAsJsonObject();
        assertTrue(log.get("text").getAsString().contains("socket_connecting room=7"));
        assertEquals("manual", log.get("type").getAsString());
        assertFalse(dayFile.exists());
        // and the result is tracked: the upload's status code with the room session
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                && row.get("message").getAsString().contains("rs-7")) != null);
        assertTrue(Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                && row.get("message").getAsString().contains("rs-7")).get("message").getAsString().contains("200"));
    }
}
