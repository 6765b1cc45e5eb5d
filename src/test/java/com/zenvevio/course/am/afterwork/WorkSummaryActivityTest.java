/*
 * Covers chapter and knowledge-point practice. WorkSummaryActivity shows the grade's chapters on
 * one tab and the phase's knowledge points on the other, and the chapter practice page submits
 * answers and asks the list to refresh. data() describes two grades, three chapters, one knowledge
 * point and two questions of chapter 301. Grasp percentages follow from the answers submitted
 * through pageRequests, so each test submits before reading them. The first test walks one
 * activity through a practice round, a grade change and its destruction, which must post a punch
 * card. pageList and fragment reach through the fragment manager and the ViewPagers to find the
 * lists.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.WorkChapterSummaryFragment;
import com.zenvevio.course.am.afterwork.fragment.WorkPointsSummaryFragment;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.PracticeWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chapter and knowledge-point practice: the chapters of the student's grade and subject with their grasp, a chapter's
 * practice page whose graded answers update it, the knowledge points, and the punch card on leaving.
 */
public class WorkSummaryActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Grade 五年级 has chapters 301 and 302 of subject 2, while 六年级 has only 401. The grade
        // switch below relies on that difference to tell the two lists apart.
        return PracticeTesting.data("\"practiceBank\":{\"grades\":[{\"id\":5,\"name\":\"五年级\",\"phaseId\":1,\"phase\":\"小学\","
                + "\"subjects\":[{\"id\":2,\"name\":\"数学\"},{\"id\":1,\"name\":\"语文\"}]},"
                + "{\"id\":6,\"name\":\"六年级\",\"phaseId\":1,\"phase\":\"小学\",\"subjects\":[{\"id\":2,\"name\":\"数学\"}]}],"
                + "\"chapters\":[{\"id\":301,\"name\":\"小数乘法\",\"gradeId\":5,\"subjectId\":2,\"children\":[]},"
                + "{\"id\":302,\"name\":\"位置\",\"gradeId\":5,\"subjectId\":2,\"children\":[]},"
                + "{\"id\":401,\"name\":\"分数乘法\",\"gradeId\":6,\"subjectId\":2,\"children\":[]}],"
                + "\"knowledgePoints\":[{\"knowledgeId\":\"k1\",\"name\":\"小数乘整数\",\"phase\":\"小学\",\"subject\":\"数学\",\"difficultyName\":\"基础\"}],"
                + "\"questions\":[{\"questionId\":71,\"chapterId\":301,\"knowledgeId\":\"k1\",\"content\":\"0.6×3\",\"options\":[\"A. 1.8\",\"B. 18\"],\"answer\":\"A\"},"
                + "{\"questionId\":72,\"chapterId\":301,\"knowledgeId\":\"k1\",\"content\":\"0.2×3\",\"options\":[\"A. 6\",\"B. 0.6\"],\"answer\":\"B\"}]}");
    }

    @Before
    public void logIn() {
        PracticeTesting.logIn();
    }

    @After
    public void logOut() {
        PracticeTesting.logOut();
    }

    @Test
    public void aChaptersPracticeIsGradedAndUpdatesItsGrasp() throws Exception {
        ActivityController<WorkSummaryActivity> controller = Robolectric.buildActivity(WorkSummaryActivity.class).setup();
        WorkSummaryActivity activity = controller.get();
        Idle.settle(null);
        // The grade selector starts on the first grade in the data.
        assertEquals("五年级", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        RecyclerView chapters = pageList(fragment(activity, WorkChapterSummaryFragment.class).getView().findViewById(R.id.viewpager));
        List<String> texts = PracticeTesting.texts(chapters);
        // Before any answer, each chapter's grasp reads 0.0%.
        assertTrue(texts.toString(), texts.contains("小数乘法") && texts.contains("位置") && texts.contains("0.0%"));

        // the chapter's practice page: its parameters, two answers graded by the server, then "refresh"
        PracticeTesting.tapItem(chapters, 1);
        // Tapping row 1 must open the practice of chapter 301, which the parameters check below
        // confirms.
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), practice.getComponent().getClassName());
        PracticeWebActivity page = Robolectric.buildActivity(PracticeWebActivity.class, practice).setup().get();
        Idle.settle(null);
        // Here the page's platform view is reached by casting page.webView.getView() to WebView.
        String url = shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "files/practice/practice.html#/chapter"));
        JsonObject params = JsonParser.parseString(pageCalls(page.webView, "jsToNativeAction", "{\"type\":\"getNativeParams\"}")).getAsJsonObject();
        assertEquals(301, params.get("chapterId").getAsInt());
        // Worked: question 71's answer is A, so submitting A is graded right. Question 72's answer
        // is B, so the A sent next is wrong. That leaves one right answer out of two in chapter
        // 301, the 50.0% expected after refresh.
        assertTrue(pageRequests(server.url(), "POST", "students-api/api/doExercise/submitAnswer", "questionId", "71", "answer", "A", "sourceFlag", "1")
                .getAsJsonObject("data").get("right").getAsBoolean());
        pageRequests(server.url(), "POST", "students-api/api/doExercise/submitAnswer", "questionId", "72", "answer", "A", "sourceFlag", "1");
        // The same chapters list is read again after refresh, so the adapter behind it must update
        // in place.
        pageCalls(page.webView, "jsToNativeAction", "{\"type\":\"refresh\"}");
        assertTrue(PracticeTesting.texts(chapters).toString(), PracticeTesting.texts(chapters).contains("50.0%"));

        // another grade: the pages of its subjects show its chapters
        PracticeTesting.tap(activity.findViewById(R.id.tv_select));
        View grades = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The grade's name is a text view inside its row, so tapping the parent taps the row
        // itself.
        PracticeTesting.tap((View) PracticeTesting.viewWithText(grades, "六年级").getParent());
        texts = PracticeTesting.texts(pageList(fragment(activity, WorkChapterSummaryFragment.class).getView().findViewById(R.id.viewpager)));
        assertTrue(texts.toString(), texts.contains("分数乘法") && !texts.contains("小数乘法"));

        // Destroying the activity is what must post the punch card; settling lets that request
        // reach the server before the log is read.
        controller.pause().stop().destroy();
        Idle.settle(null);
        assertTrue(server.log().contains("POST students-api/api/learningJourney/pushPunchCard -> 1"));
        // The first stored punch card must record answered as "true".
        assertEquals("true", server.data().getAsJsonArray("punchCards").get(0).getAsJsonObject().get("answered").getAsString());
    }

    @Test
    public void theKnowledgePointTabListsThePhasesPoints() throws Exception {
        // The answer is submitted before the activity is built, so the points list loads with one
        // right answer out of one for k1, which gives the 100% expected below.
        pageRequests(server.url(), "POST", "students-api/api/doExercise/submitAnswer", "questionId", "71", "answer", "A", "sourceFlag", "1");
        WorkSummaryActivity activity = Robolectric.buildActivity(WorkSummaryActivity.class).setup().get();
        Idle.settle(null);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Idle.settle(null);
        // On the points tab the selector shows the phase 小学 instead of a grade.
        assertEquals("小学", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        RecyclerView points = pageList(fragment(activity, WorkPointsSummaryFragment.class).getView().findViewById(R.id.list_viewpager));
        List<String> texts = PracticeTesting.texts(points);
        assertTrue(texts.toString(), texts.contains("小数乘整数") && texts.contains("100%")); // the point and the accuracy of the one answer
    }

    private static RecyclerView pageList(ViewPager pager) {
        // Asks the pager's adapter for the fragment at the current position. Settling afterwards
        // lets that fragment load before its list is read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        Idle.settle(null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static <T extends Fragment> T fragment(WorkSummaryActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type and fails the test with an
        // AssertionError if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
