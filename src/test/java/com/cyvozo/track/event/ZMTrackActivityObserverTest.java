/*
 * Walks the app from the welcome screen through the privacy dialog and the guide page into the
 * tabs frame, stopping each screen as the next one starts. It then reads the page events the stub
 * server received. The page helper returns the first event of the page track type with a given
 * page id, and the test checks that each page names the one before it as referPageId.
 */
package com.cyvozo.track.event;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.GuidePageActivity;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Automatic page tracking: a walk from the launcher through the guide to the tabs, each page left reported. */
public class ZMTrackActivityObserverTest extends StandInServerTest {

    @Test
    public void eachPageLeftIsReportedWithThePageBefore() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Lets the welcome screen show its privacy dialog, which is then found by its fragment
        // tag.
        Idle.settle(null);
        DialogFragment privacy = (DialogFragment) welcome.get().getSupportFragmentManager().findFragmentByTag("PrivacyPermissionDialog");
        privacy.getView().findViewById(R.id.tv_privacy_agree).performClick();
        // Waits 3 s before reading which activity the welcome screen started after the agree tap.
        Idle.waitFor(3000, null);
        Intent guide = shadowOf(welcome.get()).getNextStartedActivity();
        // Each screen is paused and stopped once the next one covers it, as a device would do.
        welcome.pause().stop();

        ActivityController<GuidePageActivity> guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup();
        guidePage.get().findViewById(R.id.tv_start).performClick();
        Intent tabs = shadowOf(guidePage.get()).getNextStartedActivity();
        guidePage.pause().stop();
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class, tabs).setup();
        Idle.waitFor(1000, null);
        frame.pause().stop();

        // Only the last page's event is waited for; the other two are then read as they stand.
        Collector.waitUntil(() -> page("framework.FrameActivity") != null);
        JsonObject welcomePage = page("login.WelcomeActivity");
        JsonObject guideLeft = page("login.GuidePageActivity");
        JsonObject frameLeft = page("framework.FrameActivity");
        assertEquals("login.WelcomeActivity", guideLeft.get("referPageId").getAsString());
        assertEquals("login.GuidePageActivity", frameLeft.get("referPageId").getAsString());
        // The welcome page, the first of the walk, is checked only for its track type, not for a
        // referPageId.
        assertEquals(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE, welcomePage.get("trackType").getAsInt());
    }

    /** The page event (leave) of the page with that id, as the collector received it. */
    private JsonObject page(String pageId) {
        // Locks the server as Collector does while walking trackEvents. Events lacking trackType
        // or pageId are skipped, and the first match in arrival order is returned without a copy.
        synchronized (server) {
            if (!server.data().has("trackEvents")) return null;
            for (com.google.gson.JsonElement e : server.data().getAsJsonArray("trackEvents")) {
                JsonObject event = e.getAsJsonObject();
                if (event.has("trackType") && event.get("trackType").getAsInt() == ZMTrackerConst.ZM_TRACKER_TYPE_PAGE
                        && event.has("pageId") && pageId.equals(event.get("pageId").getAsString())) {
                    return event;
                }
            }
        }
        return null;
    }
}
