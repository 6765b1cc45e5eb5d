package com.cyvozo.tracker2.am.base;

import com.cyvozo.track.event.Collector;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.common.constants.AgentConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

import static org.junit.Assert.assertNotNull;

/** The older behaviour tracker, reached through lib.common's AgentConstant.onEvent: events stored, then posted. */
public class ZMTrackerTest extends StandInServerTest {

    @Test
    public void eventsOfAScreenArePostedOnceMoreThanTenAreStored() {
        // a screen starts the behaviour session (ZMTrackerActivityObserver of every BaseAppCompatActivity)
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        String id = "old_" + UUID.randomUUID();
        for (int i = 0; i < 11; i++) {
            AgentConstant.onEvent(id + "_" + i);
        }
        AgentConstant.onEvent(id + "_type", "type", "paper");

        Collector.waitUntil(() -> Collector.received(server, "behaviorEvents", "eventId", id + "_10") != null);
        assertNotNull(Collector.received(server, "behaviorEvents", "eventId", id + "_0"));
        Collector.waitUntil(() -> Collector.received(server, "behaviorEvents", "eventId", id + "_type") != null);
        assertNotNull(Collector.receivedWhere(server, "behaviorEvents", row -> row.has("eventPara")
                && row.get("eventPara").getAsString().equals("{\"type\":\"paper\"}")));
    }
}
