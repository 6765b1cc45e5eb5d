/*
 * Drives a first launch end to end under Robolectric, where each step depends on the intent
 * started by the one before, so the steps cannot be reordered. WelcomeActivity is built and the
 * looper settled so its consent dialog shows. The agree button is clicked, and the test checks the
 * stored consent flag, the resource request in the server log and the guide screen that gets
 * started. The guide activity is then built from that same intent, and its start button must lead
 * to FrameActivity.
 */
package com.zenvevio.course.am.login;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start from the launcher: privacy consent, then the guide (new version), then the five tabs. */
public class WelcomeFlowTest extends StandInServerTest {

    @Test
    public void firstStartAsksConsentThenGuidesToTheTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Idle.settle(null);
        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("PrivacyPermissionDialog");
        assertTrue(privacy.getDialog().isShowing());
        // The default false also covers a missing key, so this holds until the agree click writes
        // the flag.
        assertFalse(PreferencesUtils.getBoolean("is_agree_privacy", false));

        privacy.getView().findViewById(R.id.tv_privacy_agree).performClick();
        // A timed wait rather than a plain settle, so the request started by the click has
        // finished before the log and preferences are read.
        Idle.waitFor(3000, null);
        assertTrue(PreferencesUtils.getBoolean("is_agree_privacy", false));
        // The resource config fetch that follows agreeing must appear in the log with the result
        // the server recorded for it.
        assertTrue(server.log().contains("POST students-api/api/resource/url -> 1"));
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());

        GuidePageActivity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        guidePage.findViewById(R.id.tv_start).performClick();
        assertEquals(FrameActivity.class.getName(), shadowOf(guidePage).getNextStartedActivity().getComponent().getClassName());
    }
}
