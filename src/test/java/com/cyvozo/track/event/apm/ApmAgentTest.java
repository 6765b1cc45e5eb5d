package com.cyvozo.track.event.apm;

import com.cyvozo.track.event.Collector;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.network.ZmOkHttpEventListener;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertTrue;

/** Performance monitoring: once its config turns it on, the app's own requests and its samples are recorded and uploaded. */
public class ApmAgentTest extends StandInServerTest {

    @Override
    protected String data() {
        // samples every 10 s; the network sample's address names no host, so its ping can't start and the
        // monitor's default latency (11 ms) stands in for a measured one (this machine answers a ping in under 1 ms)
        return "{\"resource\":{},\"remoteConfigs\":{\"apm-config-140-android.json\":"
                + "{\"apm_enable\":1,\"sample_rate\":10,\"ping_sample_rate\":10,\"ping_url\":\"/ping\"}}}";
    }

    @Test
    public void theAppsRequestsAreRecordedAndUploaded() {
        // no frames run by themselves: the FPS sampler asks for the next frame in each one
        ShadowChoreographer.setPaused(true);
        // as at the start, now that this test's config is served
        ApmAgent.startApmJob();
        // the config comes first; then the monitor starts and wraps the app's client, whose calls it records
        Collector.waitUntil(() -> ApmAgent.getApmConfig() != null && ApmAgent.getApmConfig().getApmEnable() == 1
                && ZMTrackerConfig.getInstance().getOkHttpClient().eventListenerFactory() instanceof ZmOkHttpEventListener.FactoryWrapper);
        assertTrue(server.log().contains("GET setting/sdk/config/apm-config-140-android.json -> 1"));

        new ResourcePresenter() {
        }.request();
        Idle.settle(null);
        // the performance rows go up with the repository's 30 s timer
        Idle.waitFor(31_000, null);
        // one row per request: its URL, status, sizes and timings
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("httpStatusCode")
                && row.get("url").getAsString().endsWith("students-api/api/resource/url")) != null);
        // timed from the call's start: this machine answers within seconds
        int duration = Collector.receivedWhere(server, "trackEvents", row -> row.has("httpStatusCode")
                && row.get("url").getAsString().endsWith("students-api/api/resource/url")).get("duration").getAsInt();
        assertTrue("duration " + duration, duration >= 0 && duration < 10_000);
        // and each request as an event of the tracker (code 110)
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("code")
                && "110".equals(row.get("code").getAsString()) && row.toString().contains("students-api/api/resource/url")) != null);
        // and the monitor's samples: the device's (track type 14: cpu, memory, fps) and the network's (15: the ping)
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("tt")
                && row.get("tt").getAsInt() == 14 && row.has("cpuapp") && row.has("fps")) != null);
        // the first ping comes at 30 s, after the config's 10 s are set: it goes up with the next upload
        Idle.waitFor(31_000, null);
        Collector.waitUntil(() -> Collector.receivedWhere(server, "trackEvents", row -> row.has("tt")
                && row.get("tt").getAsInt() == 15 && row.get("dtype").getAsInt() == 1
                && row.get("rtt").getAsInt() == 11) != null);
    }
}
