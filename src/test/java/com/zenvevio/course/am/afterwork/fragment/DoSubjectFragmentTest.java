/*
 * Drives the frame activity under Robolectric to its practice tab and checks what the tab shows
 * against the homework data the server is seeded with. data() seeds two homework records. The
 * logged-in test logs in first, and the @After hook always logs out so a login never carries into
 * the next test. practiceTab() builds the frame and lets the main looper settle. It then taps the
 * view whose text is 习题 and waits a second before the assertions read the tab's views.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The practice tab of the frame: the student's homework state and wrong-question count, and its login-gated entries. */
public class DoSubjectFragmentTest extends StandInServerTest {

    @Override
    protected String data() {
        // Seeds two homework entries, each with an id, a subject, a status number, a JSON map of
        // answers already given and one question spec such as id:kind:key:score:knowledge.
        // Question 21 carries answer B against key A. The logged-in test expects this data to give
        // one homework and one wrong question.
        return PracticeTesting.data("\"homework\":[" + homework("1", "数学", 1, "{}", "11:choice:A:50:加法")
                + "," + homework("2", "英语", 3, "{\"21\":\"B\"}", "21:choice:A:50:时态") + "]");
    }

    @After
    public void logOut() {
        PracticeTesting.logOut();
    }

    @Test
    public void showsTheStudentsHomeworkAndOpensTheHomeworkBook() {
        PracticeTesting.logIn();
        FrameActivity frame = practiceTab();

        assertEquals("Test Student", ((TextView) frame.findViewById(R.id.tv_user_name)).getText().toString());
        // With a login the status reads 未完成, not the logged-out caption checked by the other test.
        assertEquals("未完成", ((TextView) frame.findViewById(R.id.tv_grow_homework_status)).getText().toString());
        assertEquals("1", ((TextView) frame.findViewById(R.id.tv_grow_homework_num)).getText().toString());
        assertEquals("1", ((TextView) frame.findViewById(R.id.tv_grow_error_num)).getText().toString());

        frame.findViewById(R.id.image_grow_homework).performClick();
        Idle.settle(null); // butterknife takes clicks again once the main looper has run
        // getNextStartedActivity pops the intent the click started; since the student is logged
        // in, it is the homework book and not the login screen.
        assertEquals(AfterWorkActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheTabShowsNoCountsAndItsEntriesAskForALogin() {
        // No logIn() here, so the tab renders its logged-out state.
        FrameActivity frame = practiceTab();

        assertEquals("未登录", ((TextView) frame.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("1对1课后同步练习", ((TextView) frame.findViewById(R.id.tv_grow_homework_status)).getText().toString());
        // The same entry click that opens the homework book when logged in now starts
        // LoginActivity.
        frame.findViewById(R.id.image_grow_homework).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private FrameActivity practiceTab() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Settling first lets the frame finish the start-up work posted to the main looper before
        // the tab is looked up by its text.
        Idle.settle(null);
        PracticeTesting.viewWithText(frame.getWindow().getDecorView(), "习题").performClick();
        // The fixed one-second wait lets the tab's requests answer before the callers read its
        // views.
        Idle.waitFor(1000, null);
        return frame;
    }
}
