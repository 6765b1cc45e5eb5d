/*
 * Tests the older behaviour tracker, whose events go through AgentConstant.onEvent and reach the
 * stub server under behaviorEvents. Each test sets up a screen first, because the session begins
 * with it. The first test stores eleven plain events and one with a parameter. The second clicks
 * the home tab's message icon and compares the networkIP the event carries with the local address
 * of a fresh connection to the server.
 */
package com.cyvozo.tracker2.am.base;

import com.cyvozo.track.event.Collector;
import com.google.gson.JsonElement;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.common.constants.AgentConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;
import java.net.URI;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older behaviour tracker, reached through lib.common's AgentConstant.onEvent: events stored, then posted. */
public class ZMTrackerTest extends StandInServerTest {

    @Test
    public void eventsOfAScreenArePostedOnceMoreThanTenAreStored() {
        // a screen starts the behaviour session (ZMTrackerActivityObserver of every BaseAppCompatActivity)
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        String id = "old_" + UUID.randomUUID();
        // Eleven events, with ids _0 to _10: one more than the ten that the test's name gives as
        // the point where stored events are posted.
        for (int i = 0; i < 11; i++) {
            AgentConstant.onEvent(id + "_" + i);
        }
        // The key and value are sent as the JSON text {"type":"paper"} in eventPara, which is
        // matched exactly below.
        AgentConstant.onEvent(id + "_type", "type", "paper");

        Collector.waitUntil(() -> Collector.received(server, "behaviorEvents", "eventId", id + "_10") != null);
        // There is no wait for _0: once _10 has arrived, the earlier ones are expected to have
        // gone up with it.
        assertNotNull(Collector.received(server, "behaviorEvents", "eventId", id + "_0"));
        Collector.waitUntil(() -> Collector.received(server, "behaviorEvents", "eventId", id + "_type") != null);
        assertNotNull(Collector.receivedWhere(server, "behaviorEvents", row -> row.has("eventPara")
                && row.get("eventPara").getAsString().equals("{\"type\":\"paper\"}")));
        // the app leaves the foreground: the session ends
        welcome.pause().stop().destroy();
    }

    @Test
    public void theHomeTabsMessageIconIsPostedWithTheAddressTheIpLookupGave() throws Exception {
        // the session starts with the frame, and asks this machine (the start setting) for the device's address
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        Idle.settle(null);
        // Clicking img2 must produce the event A_xiaoxi with trackerType "2".
        frame.get().findViewById(R.id.img2).performClick();

        Collector.waitUntil(() -> Collector.received(server, "behaviorEvents", "eventId", "A_xiaoxi") != null);
        JsonElement click = Collector.received(server, "behaviorEvents", "eventId", "A_xiaoxi");
        assertEquals("2", click.getAsJsonObject().get("trackerType").getAsString());
        // the lookup answers the address the server sees the app's call come from: this machine's, as a connection shows
        URI url = URI.create(server.url());
        // Opens a socket to the server's host and port only to read which local address the system
        // picks for it; that address must equal networkIP. The socket closes with the try block.
        try (Socket connection = new Socket(url.getHost(), url.getPort())) {
            assertEquals(connection.getLocalAddress().getHostAddress(), click.getAsJsonObject().get("networkIP").getAsString());
        }
        // Takes the frame through pause, stop and destroy so its session ends.
        frame.pause().stop().destroy();
    }
}
