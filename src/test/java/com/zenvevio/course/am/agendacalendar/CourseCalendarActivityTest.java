package com.zenvevio.course.am.agendacalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.LessonEvaluateActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stub.server.CoursesEndpoints;
import stub.server.StubServer;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course calendar from the 1对1 tab: days with lessons are marked, a day shows its lessons, or none. */
@Config(qualifiers = "w360dp-h720dp")
public class CourseCalendarActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"lessons\":["
                + "{\"userid\":\"10001\",\"id\":1,\"lessonUID\":\"L-1\",\"type\":\"正式课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"分数的加减法\",\"keyPoint\":\"分数的加减法\",\"start\":\"+0d 06:00\",\"minutes\":60},"
                + "{\"userid\":\"10001\",\"id\":2,\"lessonUID\":\"L-2\",\"type\":\"正式课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"小数乘法\",\"keyPoint\":\"小数乘法\",\"start\":\"-40d 06:00\",\"minutes\":60}]}}");
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    @Test
    public void aDayShowsItsLessonsAndADayWithoutLessonsShowsNone() {
        CourseTests.logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        frame.findViewById(R.id.iv_calendar).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(CourseCalendarActivity.class.getName(), open.getComponent().getClassName());

        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, open).setup().get();
        Idle.settle(null);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View month = calendar.findViewById(R.id.calendarView);
        assertTrue(CourseTests.texts(month).toString(), CourseTests.texts(month).contains(today + "•"));
        List<String> day = CourseTests.texts(calendar.findViewById(R.id.rv));
        assertTrue(day.toString(), day.contains("分数的加减法"));

        // another day of the month has no lessons
        int otherDay = today == 1 ? 2 : 1;
        CourseTests.tap(month, String.valueOf(otherDay));
        Idle.settle(null);
        day = CourseTests.texts(calendar.findViewById(R.id.rv));
        assertTrue(day.toString(), day.contains((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月" + otherDay + "日暂无课程"));
        assertFalse(day.contains("分数的加减法"));
    }

    @Test
    public void aFailedNewUserCheckStillOpensTheAskedDayWithItsLessons() {
        CourseTests.logIn();
        server.on("POST", "zma-stu-lesson/api/lesson/hasLessons", call -> StubServer.fail("0", "服务器繁忙"));
        try {
            Calendar earlier = Calendar.getInstance();
            earlier.add(Calendar.DAY_OF_MONTH, -40);
            earlier.set(Calendar.HOUR_OF_DAY, 6);
            Intent open = new Intent().putExtra("lessonStartTime", earlier.getTimeInMillis());
            CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, open).setup().get();
            Idle.settle(null);
            List<String> day = CourseTests.texts(calendar.findViewById(R.id.rv));
            assertTrue(day.toString(), day.contains("小数乘法"));
        } finally {
            new CoursesEndpoints(server).register();
        }
    }

    @Test
    public void eachReturnFromTheEvaluationScreenOpensTheDueEvaluation() {
        CourseTests.logIn();
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        Idle.settle(null);
        for (int round = 1; round <= 2; round++) {
            // what EvaluationLessonActivity hands back when the student leaves it
            Intent back = new Intent().putExtra("lessonUId", "L-2").putExtra("lessTypeValue", "test-lesson")
                    .putExtra("isStudentBack", true);
            calendar.onActivityResult(102, Activity.RESULT_OK, back);
            Idle.settle(null);
            Intent next = shadowOf(calendar).getNextStartedActivity();
            while (next != null && !LessonEvaluateActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(calendar).getNextStartedActivity();
            }
            assertTrue("round " + round, next != null);
        }
    }
}
