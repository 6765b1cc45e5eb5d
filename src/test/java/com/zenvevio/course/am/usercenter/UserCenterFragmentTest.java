/*
 * Shows the me tab inside FrameActivity, once as a visitor and once as a logged-in student. The
 * visitor sees the login entry, which starts LoginActivity. The student sees a card filled from
 * the stuCenter answer. Because classHourType is 2, the class-hours entry starts the web page at
 * classHourH5Url. meTab finds the fragment by type, and lastStarted drains the queue of started
 * activities so earlier launches are skipped.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.webview.ClassManagementWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (the fifth tab of FrameActivity) with and without a stored user. */
public class UserCenterFragmentTest extends MeTabTest {

    @Override
    protected String data() {
        // classHourType 2 selects the web class-hours page; firstName and growthValue fill the
        // card.
        return student("{\"firstName\":\"小明\",\"growthValue\":\"88\",\"classHourType\":2,"
                + "\"classHourH5Url\":\"{server}/files/user/class-hours.html\"}", null);
    }

    @Test
    public void aVisitorSeesTheLoginEntryThatLeadsToLogin() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        // The tab label is tapped so the me tab's fragment is created and shown before meTab looks
        // for it.
        tap(frame, "我的");

        View tab = meTab(frame);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_user_name).getVisibility());
        tap(frame, "登录/注册");
        assertEquals(LoginActivity.class.getName(), lastStarted(frame).getComponent().getClassName());
    }

    @Test
    public void aStoredUserSeesTheirCardAndTheirClassHoursPage() {
        logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        tap(frame, "我的");

        View tab = meTab(frame);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_login).getVisibility());
        assertEquals("小明", ((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("88", ((TextView) tab.findViewById(R.id.tv_user_score)).getText().toString());
        // The card values come from this call's answer, not from the stored login, whose realName
        // differs.
        assertTrue(server.log().contains("POST students-api/api/student/stuCenter -> 1"));

        // classHourType 2: the class hours are the H5 page the server names
        tap(frame, "课时管理");
        Intent hours = lastStarted(frame);
        assertEquals(ClassManagementWebActivity.class.getName(), hours.getComponent().getClassName());
        // The {server} placeholder resolves to server.url(), so the started URL is compared
        // against that prefix.
        assertEquals(server.url() + "files/user/class-hours.html", hours.getStringExtra("url"));
    }

    private static View meTab(FrameActivity frame) {
        // The fragment is matched by type, regardless of tab position; if none is found, the test
        // fails with "no me tab".
        for (androidx.fragment.app.Fragment f : frame.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) return f.getView();
        }
        throw new AssertionError("no me tab");
    }

    private static Intent lastStarted(FrameActivity frame) {
        ShadowActivity shadow = shadowOf(frame);
        Intent last = null;
        // Started intents queue up, including any from setup; the loop empties the queue and keeps
        // the last one, or null if none were started.
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) last = i;
        return last;
    }
}
