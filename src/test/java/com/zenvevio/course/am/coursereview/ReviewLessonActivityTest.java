/*
 * Drives the 1对1 tab to an ended lesson and follows its two actions. Playback opens
 * ReviewLessonActivity, fetches the lesson's files and plays the recording. The courseware button
 * opens ImagePagerActivity and lets the user switch between the lesson's coursewares. Each test
 * grants storage, serves downloads and logs in before it starts, and logs out afterwards. Results
 * are checked through the views and through the server's request log, whose entries name the
 * method and the path.
 */
package com.zenvevio.course.am.coursereview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.download.DownloadTests;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An ended lesson of the 1对1 tab: its playback and its courseware. */
public class ReviewLessonActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Extends the one-student data by replacing its final closing brace with a courses
        // section, so the result is still one JSON object. The lesson lists two coursewares of 2
        // and 3 pages, which the pager counters 1/2 and 1/3 below come from. Its events load
        // slides of cw-9 at time 0 and switch slides at 1000.
        return oneStudent().replaceFirst("}$", ",\"courses\":{"
                + "\"courseware\":{\"cw-9\":{\"name\":\"小数的意义\",\"pages\":2},\"cw-10\":{\"name\":\"小数的性质\",\"pages\":3}},"
                + "\"lessons\":[{\"userid\":\"10001\",\"id\":6,\"lessonUID\":\"L-6\",\"type\":\"正式课\",\"subject\":\"math\","
                + "\"subjectText\":\"数学\",\"keyPoint\":\"小数的意义\",\"start\":\"-2d 19:00\",\"minutes\":60,\"fileType\":1,"
                + "\"courseware\":[\"cw-9\",\"cw-10\"],"
                + "\"events\":{\"duration\":60000,\"whiteboard\":[[0,[0,0,-1,\"!load-slides\",[\"cw-9\",0,1.3]]],"
                + "[1000,[0,0,-1,\"!switch-slide\",[1]]]]}}]}}");
    }

    @Before
    public void userGrantsStorage() {
        // Grants both storage permissions on the shadow application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadTests.serveDownloads();
        // the device decodes any lesson audio as one minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CourseTests.logIn();
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    /**
     * Builds the tab screen, opens the courses tab and scrolls the list to its last item, where
     * the ended lesson is expected. It settles after each step so the list's data has loaded
     * before the next step uses it.
     */
    private FrameActivity endedLessonOnTheTab() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        RecyclerView list = frame.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Idle.settle(null);
        return frame;
    }

    /**
     * Taps 继续播放 only when the latest dialog is showing and offers it, so the flow passes both when
     * the playback warning appears and when it does not.
     */
    private static void continueOnMobileData() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && CourseTests.texts(dialog.getWindow().getDecorView()).contains("继续播放")) {
            CourseTests.tap(dialog.getWindow().getDecorView(), "继续播放");
            Idle.settle(null);
        }
    }

    @Test
    public void anEndedLessonIsPlayedBack() {
        FrameActivity frame = endedLessonOnTheTab();
        frame.findViewById(R.id.rv_list).findViewById(R.id.iv_play).performClick();
        Idle.settle(null);
        continueOnMobileData();
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(ReviewLessonActivity.class.getName(), open.getComponent().getClassName());

        // the lesson's files come out of cold storage into the cache, then its recording plays
        ReviewLessonActivity review = Robolectric.buildActivity(ReviewLessonActivity.class, open).setup().windowFocusChanged(true).get();
        TextView length = review.findViewById(R.id.tv_last);
        // Polls up to 40 times at 500 ms, about 20 s, until the length label is filled, because
        // the lesson files must be fetched before a length is known.
        for (int i = 0; i < 40 && length.getText().length() == 0; i++) {
            Idle.waitFor(500, null);
        }
        assertTrue(server.log().toString(), server.log().contains("GET zma-stu-lesson/api/lesson/getLessonFileUrl -> 1"));
        assertTrue(server.log().toString(), server.log().contains("GET L-6/events.json -> 1"));
        // The media info set in the setup gives 60000 ms, which is shown as 01:00.
        assertEquals("01:00", length.getText().toString());
        SeekBar position = review.findViewById(R.id.seekbar);
        int early = position.getProgress();
        Idle.waitFor(3000, null);
        // After the 3000 ms wait the seek bar must have moved on by at least 2000, which leaves
        // slack for start-up. For example, a bar at 500 before the wait must reach 2500 or more.
        assertTrue(early + " -> " + position.getProgress(), position.getProgress() >= early + 2000);
        // the board shows the recording's slides, from the server
        assertTrue(server.log().toString(), server.log().contains("GET cw-9/slide-1.png -> 1"));
    }

    @Test
    public void theCoursewareOfAnEndedLessonIsShown() {
        FrameActivity frame = endedLessonOnTheTab();
        frame.findViewById(R.id.rv_list).findViewById(R.id.tv_kj).performClick();
        Idle.settle(null);
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        Idle.settle(null);
        assertTrue(server.log().toString(), server.log().contains("POST zma-stu-lesson/api/lesson/getFileUrl -> 1"));
        TextView index = pager.findViewById(R.id.tv_index);
        // cw-9 has 2 pages, so the pager opens at 1/2 and shows 2/2 after setCurrentItem(1).
        assertEquals("1/2", index.getText().toString());
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(1);
        Idle.settle(null);
        assertEquals("2/2", index.getText().toString());

        // the lesson's second courseware, chosen in the picker
        pager.findViewById(R.id.tv_select_courseware).performClick();
        Idle.settle(null);
        // The picker is a separate window, so it is taken as the newest root view of
        // WindowManagerGlobal rather than looked up under the activity.
        java.util.List<?> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mRoots");
        android.view.View picker = org.robolectric.util.ReflectionHelpers.callInstanceMethod(roots.get(roots.size() - 1), "getView");
        CourseTests.tap(picker, "小数的性质");
        Idle.settle(null);
        // Choosing cw-10, which has 3 pages, resets the counter to that courseware's first page:
        // 1/3.
        assertEquals("1/3", index.getText().toString());
        // the pager shows the pages of the second courseware, not those of the first
        assertTrue(server.log().toString(), server.log().contains("GET cw-10/slide-0.png -> 1"));
    }
}
