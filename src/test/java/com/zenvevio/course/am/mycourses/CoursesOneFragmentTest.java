/*
 * Checks the 1-to-1 tab for a student with one upcoming and one ended formal lesson. The test logs
 * in, builds the frame, opens the tab and checks the subject pages and the lesson texts. It then
 * scrolls to the ended lesson and follows its report button into the report screen, checking which
 * address that screen loads.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;

import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.FormalCoursesReportWebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 1-to-1 tab: one page per subject with its upcoming and ended lessons. */
public class CoursesOneFragmentTest extends StandInServerTest {

    @Override
    protected String data() {
        // Drops the closing brace of the student JSON and appends a courses object, so
        // oneStudent() must end in "}". The relative starts place lesson 1 two days ahead and
        // lesson 2 two days back, and only lesson 2 carries a report.
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"lessons\":["
                + "{\"userid\":\"10001\",\"id\":1,\"lessonUID\":\"L-1\",\"type\":\"正式课\",\"subject\":\"math\",\"subjectText\":\"数学\","
                + "\"knowledgeName\":\"分数的加减法\",\"start\":\"+2d 18:00\",\"minutes\":60},"
                + "{\"userid\":\"10001\",\"id\":2,\"lessonUID\":\"L-2\",\"type\":\"正式课\",\"subject\":\"english\",\"subjectText\":\"英语\","
                + "\"keyPoint\":\"一般现在时\",\"start\":\"-2d 18:00\",\"minutes\":60,\"report\":{}}]}}");
    }

    @After
    public void logOut() {
        // Runs after every test, so the next one starts with no stored user, no lessons and no
        // consent.
        CourseTests.logOut();
    }

    @Test
    public void tabShowsASubjectPageWithUpcomingAndEndedLessons() {
        CourseTests.logIn();
        // setup() takes the activity through create, start and resume before the tab is opened.
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        View root = frame.getWindow().getDecorView();
        List<String> texts = CourseTests.texts(root);
        // the "全部" page first, then one page per subject; upcoming lessons above the ended ones
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "数学", "英语", "待上课程1", "分数的加减法", "已上课程1")));

        RecyclerView list = root.findViewById(R.id.rv_list);
        // Only bound rows are part of the view tree, so the ended lesson further down is scrolled
        // to before its text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Idle.settle(null);
        assertTrue(CourseTests.texts(list).toString(), CourseTests.texts(list).contains("一般现在时"));

        // the ended lesson's report: the server gives the address of its report page, which the report screen loads
        CourseTests.tap(list, "课程报告");
        // Robolectric only records the intent the frame started, so the report activity is built
        // from that intent by hand.
        FormalCoursesReportWebActivity report = Robolectric.buildActivity(FormalCoursesReportWebActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        String url = shadowOf((android.webkit.WebView) report.webView.getView()).getLastLoadedUrl();
        // lessonId=2 is the id of the ended lesson in data().
        assertTrue(url, url != null && url.endsWith("/courses/report?lessonId=2"));
    }
}
