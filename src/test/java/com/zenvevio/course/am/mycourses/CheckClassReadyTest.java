/*
 * Covers entering a lesson from the courses tab through CheckClassReady. Permissions are granted
 * up front and a student is logged in. Each test opens FrameActivity on that tab, taps a lesson's
 * enter button and answers the dialogs that follow. The started intent decides the classroom: the
 * ordinary one, or the portrait one for a lesson with screenType 2. Other tests check that a
 * lesson 45 minutes away shows a countdown and a waiting notice, that the server's refusal reaches
 * a dialog without calling enterClass, and that a lesson marked childBu keeps its device notice.
 */
package com.zenvevio.course.am.mycourses;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check before class: permissions, network, the server's lesson permission, then the classroom route. */
public class CheckClassReadyTest extends StandInServerTest {

    @Override
    protected String data() {
        // The regex appends courses to the one-student JSON by replacing its final closing brace;
        // the relative start values put the lessons 10 and 45 minutes from now.
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"subjects\":{\"math\":{\"text\":\"数学\"}},\"lessons\":["
                + "{\"userid\":\"10001\",\"id\":1,\"lessonUID\":\"L-open\",\"type\":\"正式课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"分数的加减法\",\"start\":\"+10m\",\"minutes\":60},"
                + "{\"userid\":\"10001\",\"id\":2,\"lessonUID\":\"L-later\",\"type\":\"正式课\",\"subject\":\"english\",\"subjectText\":\"英语\","
                + "\"knowledgeName\":\"一般现在时\",\"start\":\"+45m\",\"minutes\":60}]}}");
    }

    @Before
    public void userGrantsTheClassPermissions() {
        // Granting every permission the check needs lets it pass the permission step without a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        CourseTests.logIn();
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    @Test
    public void anOpenLessonIsEnteredThroughTheChecks() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        // The first enter button on the list belongs to the open lesson 10 minutes away.
        CourseTests.tap(frame.getWindow().getDecorView(), "进入教室");
        // first class: the AI debugging lesson is offered first; the student goes to class
        tapInDialog("进入教室");
        Idle.settle(null);
        // on mobile data the student agrees to go on (asked once per run)
        consentToMobileData();
        // The server's lesson permission check must be in the log before the classroom starts.
        assertTrue(server.log().toString(), server.log().contains("POST zma-stu-lesson/api/lesson/checkUserLessonPermissions -> 1"));
        Intent started = shadowOf(frame).getNextStartedActivity();
        // The classroom may be started from the frame or from the application context, so both
        // queues are checked.
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CurrentLessonActivity.class.getName(), started.getComponent().getClassName());
        // the classroom's title: the lesson's subject by its name
        assertEquals("数学", com.cyvozo.lib.basic.utils.ClassParamsUtils.getInstance().subject);
    }

    @Test
    public void aPortraitLessonOpensThePortraitClassroom() {
        // A third lesson with screenType 2, 15 minutes away, is added to the server data before
        // the frame loads it.
        server.data().getAsJsonObject("courses").getAsJsonArray("lessons").add(com.google.gson.JsonParser.parseString(
                "{\"userid\":\"10001\",\"id\":3,\"lessonUID\":\"P-3\",\"type\":\"正式课\",\"subject\":\"chinese\",\"subjectText\":\"语文\","
                + "\"knowledgeName\":\"古诗两首\",\"start\":\"+15m\",\"minutes\":30,\"screenType\":2}"));
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        // the portrait lesson is the second open one of the list
        java.util.ArrayList<View> doors = new java.util.ArrayList<>();
        frame.findViewById(R.id.rv_list).findViewsWithText(doors, "进入教室", View.FIND_VIEWS_WITH_TEXT);
        // Index 1 is the second enter button; the 45-minute lesson shows a countdown instead of a
        // button.
        View door = doors.get(1);
        while (!door.isClickable()) door = (View) door.getParent();
        door.performClick();
        tapInDialog("进入教室");
        Idle.settle(null);
        consentToMobileData();
        Intent started = shadowOf(frame).getNextStartedActivity();
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(com.cyvozo.portrait.classroom.PortraitClassRoomActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLessonNotOpenYetCannotBeEntered() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        // the list counts down to the lesson 45 minutes away and keeps its door shut
        View list = frame.findViewById(R.id.rv_list);
        String countdown = null;
        // Keeps the text ending in the countdown suffix, which only the 45-minute lesson shows.
        for (String text : CourseTests.texts(list)) if (text.endsWith("分后开课...")) countdown = text;
        assertNotNull(CourseTests.texts(list).toString(), countdown);
        CourseTests.tap(list, countdown);
        // Tapping the countdown shows the waiting dialog instead of entering.
        assertTrue(CourseTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("课前20分钟才可进入教室\n请耐心等待哦～"));
        ShadowDialog.getLatestDialog().dismiss();

        // asked directly (as the home page's lesson card does), the server refuses it with the reason
        PreferencesUtils.putBoolean("class_first", false);
        // With class_first set to false just above, the first-class offer is skipped and the check
        // goes straight to the server; entered records any call to enterClass.
        List<BeforeStartBean> entered = new ArrayList<>();
        CheckClassReady check = new CheckClassReady(frame, new CheckClassReady.ClassReadyCallBack() {
            @Override
            public void enterClass(BeforeStartBean beforeStartBean, int courseMode) {
                entered.add(beforeStartBean);
            }

            @Override
            public void enterAIClass() {
            }

            @Override
            public void jumpSetting() {
            }

            @Override
            public void shotPermission() {
            }
        });
        // L-later is the lesson 45 minutes away, which the server refuses.
        check.setClassInfo("L-later", "正式课", 1);
        check.check(false);
        Idle.settle(null);
        consentToMobileData();
        assertTrue(server.log().contains("POST zma-stu-lesson/api/lesson/checkUserLessonPermissions -> 1"));
        List<String> reason = CourseTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(reason.toString(), reason.stream().anyMatch(t -> t.contains("开课前20分钟可进入教室")));
        CourseTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        // Closing the reason dialog must neither call enterClass nor start any activity.
        assertTrue(entered.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLessonForAnotherDeviceKeepsItsNotice() {
        // A lesson flagged childBu, 30 minutes away, is added before the frame loads.
        server.data().getAsJsonObject("courses").getAsJsonArray("lessons").add(com.google.gson.JsonParser.parseString(
                "{\"userid\":\"10001\",\"id\":4,\"lessonUID\":\"C-4\",\"type\":\"正式课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"图形的面积\",\"start\":\"+30m\",\"minutes\":60,\"childBu\":true}"));
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        // the row, once shown, goes on telling the student to use a computer or pad instead of counting down
        List<String> texts = CourseTests.texts(frame.findViewById(R.id.rv_list));
        assertTrue(texts.toString(), texts.contains("图形的面积"));
        assertTrue(texts.toString(), texts.contains("请使用电脑或Pad进行上课"));
    }

    /**
     * Taps 继续播放 only when the latest dialog is the showing mobile-data prompt, so a run where the
     * prompt does not appear passes straight through.
     */
    static void consentToMobileData() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing is checked too, since the latest dialog may already have been dismissed.
        if (dialog != null && dialog.isShowing() && CourseTests.texts(dialog.getWindow().getDecorView()).contains("继续播放")) {
            CourseTests.tap(dialog.getWindow().getDecorView(), "继续播放");
            Idle.settle(null);
        }
    }

    private static void tapInDialog(String text) {
        // The latest dialog must exist; the text is then tapped inside its window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View decor = dialog.getWindow().getDecorView();
        CourseTests.tap(decor, text);
    }
}
