/*
 * Builds FrameActivity against home data with a two-step lessonExperience card and one lesson for
 * user 10001 that starts in five minutes, then works the lesson and experience cards through their
 * views. Each test logs in before it runs and logs out after, and reaches a card by scrolling to
 * its index with HomeFeedTest.show. Every click is followed by Idle.settle or Idle.waitFor, so
 * dialogs, requests and timed changes finish before the asserts read them. Results are read from
 * the server log, from the fragment manager's stepVideo dialog, or from the Intent the frame
 * started.
 */
package com.zenvevio.course.am.homepage;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.homepage.bean.ClassExperience;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.teacherintroduce.TeacherIntroduceActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed's lesson and experience cards: entering class, the step videos, the test lesson's teacher. */
public class LessonCardsTest extends StandInServerTest {

    @Override
    protected String data() {
        // The two steps differ in title and remark, so the dialog test can tell which one is
        // shown; the lesson starts in 5 minutes and its card is expected to offer 进入教室.
        return FrameTesting.with(oneStudent(), "\"home\":{\"cards\":{\"lessonExperience\":{\"show\":true,\"list\":["
                + "{\"sort\":1,\"title\":\"课前准备\",\"remark\":\"提前进教室\",\"videoURL\":\"{server}/files/home/step1.mp4\",\"size\":\"2M\"},"
                + "{\"sort\":2,\"title\":\"课堂互动\",\"remark\":\"举手答题\",\"videoURL\":\"{server}/files/home/step2.mp4\",\"size\":\"3M\"}]}},"
                + "\"lessons\":[{\"userid\":\"10001\",\"lessonUID\":\"L-9\",\"lessonId\":\"9\",\"type\":\"1\",\"subjectText\":\"数学\","
                + "\"lessonTitle\":\"方程\",\"startsInMinutes\":5,\"lastMin\":60}]}");
    }

    @Before
    public void logIn() {
        FrameTesting.logIn();
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
    }

    @Test
    public void enteringClassFromTheLessonCardAsksThePreClassCheck() {
        // class_first is cleared, the five permissions are granted and Wi-Fi is set, all before
        // the activity starts and the click happens.
        PreferencesUtils.putBoolean("class_first", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FrameTesting.onWifi();
        FrameActivity frame = start();
        // The lesson card's position comes from kinds, so it does not depend on how many cards
        // come before it.
        View card = HomeFeedTest.show(frame, HomeFeedTest.kinds(frame).indexOf(HomeLesson.class));
        TextView enter = card.findViewById(R.id.btn_test_class_right);
        assertEquals("进入教室", enter.getText().toString());

        enter.performClick();
        Idle.settle(null);
        // Only the request is checked, matched by method and path in the server log, which is also
        // printed as the failure message.
        assertTrue(server.log().toString(), server.log().toString().contains("POST zma-stu-lesson/api/lesson/checkUserLessonPermissions"));
    }

    @Test
    public void experienceCardPlaysTheStepVideosInTheirDialog() {
        FrameActivity frame = start();
        View card = HomeFeedTest.show(frame, HomeFeedTest.kinds(frame).indexOf(ClassExperience.class));
        // Tapping the cover opens a DialogFragment tagged "stepVideo"; settle lets the fragment
        // transaction run so findFragmentByTag can find it.
        card.findViewById(R.id.iv_gif).performClick();
        Idle.settle(null);

        DialogFragment dialog = (DialogFragment) frame.getSupportFragmentManager().findFragmentByTag("stepVideo");
        View content = dialog.getView();
        assertEquals("提前进教室", ((TextView) content.findViewById(R.id.remarksView)).getText().toString());
        content.findViewById(R.id.startPlayBtn).performClick();
        MyVideoPlayer player = content.findViewById(R.id.videoPlayer);
        // Either state counts as started, since the player may still be buffering when the check
        // runs.
        assertTrue(player.isPlaying() || player.isBufferingPlaying());

        SlidingTabLayout steps = content.findViewById(R.id.slideTabLayout);
        ((android.view.ViewGroup) steps.getChildAt(0)).getChildAt(1).performClick();
        Idle.settle(null);
        assertEquals("举手答题", ((TextView) content.findViewById(R.id.remarksView)).getText().toString());
    }

    @Test
    public void experienceCardRotatesThroughTheStepsOfTheRefreshedData() {
        FrameActivity frame = start();
        HomeFeedTest.show(frame, HomeFeedTest.kinds(frame).indexOf(ClassExperience.class));

        // The refreshed list has new titles and no videos, so any old title left on the card would
        // show the rotation kept stale steps.
        server.data().getAsJsonObject("home").getAsJsonObject("cards").getAsJsonObject("lessonExperience").add("list",
                com.google.gson.JsonParser.parseString("[{\"sort\":1,\"title\":\"课后复习\",\"remark\":\"看回放\"},"
                        + "{\"sort\":2,\"title\":\"提交作业\",\"remark\":\"拍照上传\"}]"));
        ((SmartRefreshLayout) frame.findViewById(R.id.smart_layout)).autoRefresh(0);
        // The first wait lets the refresh finish before the rotation time starts counting.
        Idle.waitFor(1000, null);
        Idle.waitFor(3500, null); // the cover and its step list move on to the next step
        View card = HomeFeedTest.show(frame, HomeFeedTest.kinds(frame).indexOf(ClassExperience.class));
        List<String> steps = PracticeTesting.texts(card.findViewById(R.id.item_layout));
        // The card must show a new title and none of the old ones, so the rotation follows the
        // refreshed list.
        assertTrue(steps.toString(), steps.contains("课后复习") && !steps.contains("课前准备"));
    }

    @Test
    public void testLessonTeacherOpensTheIntroductionThatPlaysTheVideo() {
        // test and teacherDetail are added before start, so the first load already carries the
        // teacher link.
        server.data().getAsJsonObject("home").getAsJsonArray("lessons").get(0).getAsJsonObject().addProperty("test", true);
        server.data().getAsJsonObject("home").getAsJsonArray("lessons").get(0).getAsJsonObject().add("teacherDetail",
                com.google.gson.JsonParser.parseString("{\"name\":\"Amy\",\"graduationUniversity\":\"外国语大学\",\"goodAtSubject\":\"英语\","
                        + "\"teacExperience\":\"6年教学\",\"teacTime\":\"6年\",\"videoIntroduction\":\"{server}/files/home/amy.mp4\"}"));
        FrameActivity frame = start();
        View card = HomeFeedTest.show(frame, HomeFeedTest.kinds(frame).indexOf(HomeLesson.class));

        card.findViewById(R.id.tv_lesson_test_course_teacher).performClick();
        Intent intro = shadowOf(frame).getNextStartedActivity();
        // Wi-Fi is set after the Intent is captured but before TeacherIntroduceActivity is built
        // from it, so it is in place when the introduction starts its video.
        FrameTesting.onWifi();
        assertEquals(TeacherIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction is built from the captured Intent, so the teacher's name and school can
        // only come from that Intent's extras.
        TeacherIntroduceActivity teacher = Robolectric.buildActivity(TeacherIntroduceActivity.class, intro).setup().get();
        Idle.settle(null);
        assertEquals("Amy", ((TextView) teacher.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("外国语大学", ((TextView) teacher.findViewById(R.id.tv_teacher_school)).getText().toString());
        MyVideoPlayer player = teacher.findViewById(R.id.video_player);
        assertTrue(player.isPlaying() || player.isBufferingPlaying());
    }

    private static FrameActivity start() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        return frame;
    }
}
