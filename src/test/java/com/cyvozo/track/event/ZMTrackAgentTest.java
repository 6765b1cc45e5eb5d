/*
 * Drives ZMTrackAgent's entry points and watches both the stub server's trackEvents and the
 * tracker's two Room tables. Each test tags its events with a random id so rows left by other
 * tests don't match. stored counts matching rows in both tables off the main thread through
 * Collector.onWorker, and the server log tells which upload endpoint was called.
 */
package com.cyvozo.track.event;

import com.cyvozo.track.event.db.TrackDatabase;
import com.zenvevio.course.am.application.CustomHostInterceptor;
import com.zenvevio.course.am.testing.AppServer;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The event tracker: events stored in its database, posted to record / recordBatch, sent ones removed. */
public class ZMTrackAgentTest extends StandInServerTest {

    @Test
    public void everyEntryIsDeliveredAndWhatWasSentIsRemoved() {
        // A random suffix keeps these event ids unique across tests that share the database and
        // the server.
        String id = UUID.randomUUID().toString();
        ZMTrackAgent.onEvent("page", "normal_" + id);
        ZMTrackAgent.onEventImme("page", "quick_" + id);
        ZMTrackAgent.onEventBatch(Collections.singletonList(eventArgs("batch_" + id)), false);
        AtomicInteger h5Result = new AtomicInteger();
        // The H5 entry takes a JSON array of events and reports a status code through the
        // callback, which must be 200.
        ZMTrackAgent.onEventForH5("[{\"eventId\":\"h5_" + id + "\"}]", h5Result::set);

        // Delivered and removed: each event id has reached the server and no row containing the id
        // is left in either table.
        Collector.waitUntil(() -> delivered("normal_" + id) && delivered("quick_" + id) && delivered("batch_" + id)
                && delivered("h5_" + id) && stored(id) == 0);
        assertEquals(200, h5Result.get());
        // Both endpoints must appear in the server log, in exactly the form given.
        assertTrue(server.log().contains("POST tracker/recordBatch -> 1"));
        assertTrue(server.log().contains("POST tracker/record -> 1"));
    }

    @Test
    public void anUploadThatFailsIsKeptAndSentLater() {
        // Every event id contains the empty string, so stored("") counts all rows; waiting for
        // zero drains whatever earlier tests left behind.
        Collector.waitUntil(() -> stored("") == 0);
        String id = "kept_" + UUID.randomUUID();
        // the collector cannot be reached: nothing arrives, the event stays in the database
        CustomHostInterceptor.setHost("http://127.0.0.1:1/");
        ZMTrackAgent.onEvent("page", id);
        Collector.runFor(7000);
        assertFalse(delivered(id));
        // The failed event stays as exactly one row.
        assertEquals(1, stored(id));

        // Restores the host the test setup uses, from the AppServer.SETTING property; the kept row
        // must then be sent and deleted.
        CustomHostInterceptor.setHost(System.getProperty(AppServer.SETTING));
        Collector.waitUntil(() -> delivered(id) && stored(id) == 0);
    }

    @Test
    public void anEmptyBatchSendsNothing() {
        // Drains earlier rows, then lets 6 s pass so that any timer upload still under way is
        // counted in posts before the empty calls.
        Collector.waitUntil(() -> stored("") == 0);
        Collector.runFor(6000);
        int posts = trackerPosts();
        ZMTrackAgent.onEventBatch(new ArrayList<>(), true);
        ZMTrackAgent.onEventBatch(new ArrayList<>(), false);
        ZMTrackAgent.onEventForH5("", code -> { });
        Collector.runFor(6000);
        // No new POST to tracker/record or tracker/recordBatch may appear in the following 6 s.
        assertEquals(posts, trackerPosts());
    }

    private static HashMap<String, String> eventArgs(String eventId) {
        HashMap<String, String> args = new HashMap<>();
        args.put(ZMTrackAgent.EVENT_ID, eventId);
        return args;
    }

    private boolean delivered(String eventId) {
        return Collector.received(server, "trackEvents", "eventId", eventId) != null;
    }

    private int trackerPosts() {
        int posts = 0;
        for (String call : server.log()) {
            // startsWith("POST tracker/record") also matches tracker/recordBatch, so both
            // endpoints are counted together.
            if (call.startsWith("POST tracker/record")) posts++;
        }
        return posts;
    }

    /** Rows of both event tables whose event id contains part (Room refuses the main thread). */
    static int stored(String part) {
        return Collector.onWorker(() -> {
            int rows = 0;
            List<Object> all = new ArrayList<>();
            // Reads up to 10000 rows from each table; the rows are cast to TrackEvent only to read
            // their event id.
            all.addAll(TrackDatabase.getInstance().getTrackEventDao().fetchEventsFromDB(10000));
            all.addAll(TrackDatabase.getInstance().getTrackEventQuickDao().fetchEventsFromDB(10000));
            for (Object row : all) {
                String eventId = ((TrackEvent) row).getEventId();
                if (eventId != null && eventId.contains(part)) rows++;
            }
            return rows;
        });
    }
}
