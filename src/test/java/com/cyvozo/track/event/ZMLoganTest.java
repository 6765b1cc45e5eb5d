/*
 * Checks log upload end to end against the stub server. Events written through LogBackUtil land in
 * a day file under the app's files directory, and an upload sends that file's text to the server's
 * uploadedLogs. One test has the server's pending log-back request, served through data(),
 * answered after a login. The others start a manual upload through ZmlLogHelper and check three
 * things: the uploaded text, that the day file is removed on success and kept on a 404, and that
 * the result code is tracked together with the room session id.
 */
package com.cyvozo.track.event;

import android.app.Application;

import com.cyvozo.track.event.logan.ZMLoganManager;
import com.dorlario.zml.log.ZmlLogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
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

    @Override
    protected String data() {
        // log-back on for the test student; the server wants today's log (from whichever device checks)
        return FrameTesting.with(oneStudent(), "\"remoteConfigs\":{\"log-back-140-android.json\":{\"logBackEnable\":1,"
                + "\"userIds\":[\"10001\"]}},\"logBackRequests\":[{\"pullDate\":" + System.currentTimeMillis() + ",\"bizId\":\"7\"}]");
    }

    @Test
    public void theDayTheServerAsksForIsUploadedForAStudentWhoLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised with an empty user id, so the event below is logged before any login and the
        // later login must still get it uploaded.
        LogBackUtil.init(app, ""); // the home tab before anyone has logged in
        LogBackUtil.onEvent(LogBackUtil.SOCKET_CONNECTING, "room=9");
        // saveLoginData stores user 10001, the one listed in the remote config's userIds.
        Robolectric.buildActivity(LoginActivity.class).setup().get().saveLoginData(new Gson().fromJson(
                "{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\"}", LoginBean.class), "1765700000000", null);

        ZMLoganManager.getInstance().asyncRequestApolloConfig(); // as the first init does
        // Each poll first lets 5 s pass through Idle.waitFor, then holds once the server's
        // logBackRequests array is empty, meaning the request was taken.
        Collector.waitUntil(() -> {
            Idle.waitFor(5_000, null); // the first check comes 30 s after the config
            return server.data().getAsJsonArray("logBackRequests").size() == 0;
        });
        // The answer to the request carries its bizId, 7, and type "logback", unlike the manual
        // upload in the next test.
        JsonObject log = Collector.received(server, "uploadedLogs", "bizId", "7").getAsJsonObject();
        assertEquals("logback", log.get("type").getAsString());
        assertTrue(log.get("text").getAsString().contains("socket_connecting room=9"));
    }

    @Test
    public void theDaysLogIsUploadedWhenAsked() {
        Application app = RuntimeEnvironment.getApplication();
        LogBackUtil.init(app, "10001"); // as the home tab does
        LogBackUtil.onEvent(LogBackUtil.SOCKET_CONNECTING, "room=7");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The day file is zmlogan-v1/<yyyy-MM-dd> in the files directory, named with the local
        // date, and must exist right after the first event.
        File dayFile = new File(app.getFilesDir(), "zmlogan-v1" + File.separator + today);
        assertTrue(dayFile.exists());

        // the upload that the classroom's "zml_event_upload_zmlogan" event runs (ZmlController.uploadZMLogan)
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("room_session_id", "rs-7");
        ZmlLogHelper.uploadZmlSDKZMLogan(trackParams);

        // The upload is found by its date field equal to today's file name.
        Collector.waitUntil(() -> Collector.received(server, "uploadedLogs", "date", today) != null);
        JsonObject log = Collector.received(server, "uploadedLogs", "date", today).getAsJsonObject();
        assertTrue(log.get("text").getAsString().contains("socket_connecting room=7"));
        assertEquals("manual", log.get("type").getAsString());
        // A successful upload deletes the day file.
        assertFalse(dayFile.exists());
        // and the result is tracked: the upload's status code with the room session
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                && row.get("message").getAsString().contains("rs-7")) != null);
        assertTrue(Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                && row.get("message").getAsString().contains("rs-7")).get("message").getAsString().contains("200"));
    }

    @Test
    public void aDaysLogTheServerDidNotTakeIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        LogBackUtil.init(app, "10001");
        LogBackUtil.onEvent(LogBackUtil.SOCKET_CONNECTING, "room=8");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File dayFile = new File(app.getFilesDir(), "zmlogan-v1" + File.separator + today);

        // an upload address the server does not serve: it answers 404
        ZMLogan.Config.getInstance().setUploadLogUrl(ZMTrackerConfig.getInstance().serverUrl() + "uploadLogMissing");
        try {
            Map<String, Object> trackParams = new HashMap<>();
            trackParams.put("room_session_id", "rs-8");
            ZmlLogHelper.uploadZmlSDKZMLogan(trackParams);
            Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                    && row.get("message").getAsString().contains("rs-8")) != null);
        } finally {
            ZMLogan.Config.getInstance().setUploadLogUrl(null);
        }
        assertTrue(Collector.receivedWhere(server, "trackEvents", row -> row.has("message")
                && row.get("message").getAsString().contains("rs-8")).get("message").getAsString().contains("404"));
        // A failed upload leaves the day file in place.
        assertTrue(dayFile.exists());
    }
}
