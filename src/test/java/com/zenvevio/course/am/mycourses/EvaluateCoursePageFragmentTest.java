/*
 * Checks the courses tab for a student who has test lessons only. One math lesson starts in ten
 * minutes and has a teacher; one English lesson has ended and has a report. The tab must show the
 * steps card, no "全部" page, and, on the English page, a report button that starts
 * NewTestReportActivity.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;

import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.studyrecord.NewTestReportActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student with test lessons only: the tab shows the steps of the latest test lesson of each subject. */
public class EvaluateCoursePageFragmentTest extends StandInServerTest {

    @Override
    protected String data() {
        // Lesson 7 starts "+10m", inside the 20-minute window the test expects, with a teacher and
        // a preview state. Lesson 8 ended two days back and carries an empty report object.
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"page\":{\"tabShow\":2},\"lessons\":["
                + "{\"userid\":\"10001\",\"id\":7,\"lessonUID\":\"T-7\",\"type\":\"测评课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"数学测评\",\"start\":\"+10m\",\"minutes\":45,\"preBtnState\":1,\"clientState\":\"0\","
                + "\"teacherDetail\":{\"name\":\"李老师\",\"teacherId\":\"T-9\",\"goodAtSubject\":\"数学\"}},"
                + "{\"userid\":\"10001\",\"id\":8,\"lessonUID\":\"T-8\",\"type\":\"测评课\",\"subject\":\"english\",\"subjectText\":\"英语\","
                + "\"knowledgeName\":\"英语测评\",\"start\":\"-2d 10:00\",\"minutes\":45,\"report\":{}}]}}");
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    @Test
    public void testLessonShowsItsSteps() {
        CourseTests.logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        View root = frame.getWindow().getDecorView();
        List<String> texts = CourseTests.texts(root);
        // within 20 minutes of the start: the collapsed preview card, then the expanded class card with its button
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("测评课程", "数学", "上课流程", "预习", "去预习", "李老师", "进入教室")));
        // test lessons only: no "全部" page
        assertFalse(texts.toString(), texts.contains("全部"));

        // an ended test lesson whose report is out and not yet seen: its card's button opens the report
        CourseTests.tap(root, "英语");
        Idle.waitFor(1000, null);
        CourseTests.tap(root, "课程报告");
        // Only the class name of the started intent is checked; the report activity itself is
        // never built.
        assertEquals(NewTestReportActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }
}
