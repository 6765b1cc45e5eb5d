/*
 * Tests the wrong-question book. WrongActivity's homework tab counts the wrong answers of graded
 * homework by subject and knowledge point, a filter narrows them by question type, and a question
 * removed on the detail page drops out of the count. The practice tab counts wrong practice
 * answers. data() gives three homework entries plus one wrong practice answer. Counts are reread
 * from the same fragment view after each step, so the fragment must update in place.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.HomeworkWrongFragment;
import com.zenvevio.course.am.afterwork.fragment.PracticeWrongFragment;
import com.zenvevio.course.am.afterwork.workdetail.WorkWrongDetailActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wrong-question book: the homework tab counts the graded homework's wrong answers by subject and knowledge point,
 * filters them, and a question removed in the detail page leaves it; the practice tab shows the practice answers.
 */
public class WrongActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Worked: homework 1 answers 11 with B against A and 12 with 5 against 4, both wrong, and
        // answers 13 right. Homework 2 leaves 21 empty, which counts as wrong. Homework 3, in
        // state 1 with no answers, adds none. That makes the total of 3 on the homework tab.
        return PracticeTesting.data("\"homework\":[" + homework("1", "数学", 3, "{\"11\":\"B\",\"12\":\"5\",\"13\":\"A\"}",
                "11:choice:A:30:加法", "12:other:4:30:减法", "13:choice:A:40:加法")
                + "," + homework("2", "英语", 3, "{\"21\":\"\"}", "21:other:apples:100:复数")
                + "," + homework("3", "语文", 1, "{}", "31:choice:A:100:古诗") + "],"
                + "\"practiceBank\":{\"knowledgePoints\":[{\"knowledgeId\":\"k9\",\"name\":\"小数\",\"phase\":\"小学\",\"subject\":\"数学\",\"type\":\"1\"}],"
                + "\"questions\":[{\"questionId\":91,\"knowledgeId\":\"k9\",\"answer\":\"A\"}],"
                + "\"grades\":[{\"id\":5,\"name\":\"五年级\",\"phaseId\":1,\"phase\":\"小学\"}]},"
                + "\"practiceAnswers\":[{\"userid\":\"10001\",\"questionId\":91,\"answer\":\"B\",\"right\":false,\"time\":\"2026-12-02\",\"sourceFlag\":1}]");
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
    public void homeworkWrongQuestionsByKnowledgePointFilteredAndRemoved() throws Exception {
        ActivityController<WrongActivity> controller = Robolectric.buildActivity(WrongActivity.class).setup();
        WrongActivity activity = controller.get();
        Idle.settle(null);
        HomeworkWrongFragment homework = fragment(activity, HomeworkWrongFragment.class);
        assertEquals("3", ((TextView) homework.getView().findViewById(R.id.tv_wrong_count)).getText().toString());
        assertTrue(PracticeTesting.texts(homework.getView()).containsAll(java.util.Arrays.asList("数学", "英语")));
        RecyclerView maths = subjectList(homework, 0);
        // The maths page lists each knowledge point with its count. 加法 holds only question 11,
        // since 13 was right, and 减法 holds 12.
        assertEquals(java.util.Arrays.asList("加法", "共1题", "减法", "共1题"), PracticeTesting.texts(maths).subList(0, 4));

        // only the fill-in questions: the subject tabs and the count follow
        PracticeTesting.tap(activity.findViewById(R.id.tv_filter));
        // Position 1 of the topic-type list picks the fill-in type. After confirming, the choice
        // question 11 drops out, which leaves 12 and 21 for a count of 2.
        PracticeTesting.tapItem(activity.findViewById(R.id.work_filter_view).findViewById(R.id.rv_topic_type), 1);
        PracticeTesting.tap(activity.findViewById(R.id.work_filter_view).findViewById(R.id.btn_ensure));
        assertEquals("2", ((TextView) homework.getView().findViewById(R.id.tv_wrong_count)).getText().toString());

        // the subtraction question opened and removed in the detail page leaves the book
        maths = subjectList(homework, 0);
        // After filtering, the maths page holds only 减法.
        assertEquals(java.util.Arrays.asList("减法", "共1题"), PracticeTesting.texts(maths));
        PracticeTesting.tapItem(maths, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkWrongDetailActivity.class.getName(), detail.getComponent().getClassName());
        WorkWrongDetailActivity page = Robolectric.buildActivity(WorkWrongDetailActivity.class, detail).setup().get();
        Idle.settle(null);
        JsonObject filter = JsonParser.parseString(pageCalls(page.webView, "hwInteraction", "{\"type\":\"params\"}")).getAsJsonObject();
        // The params message returns the filter the detail page was opened with; the knowledge id
        // is "k-" followed by the point's name.
        assertEquals("k-减法", filter.get("knowledgeId").getAsString());
        // The removal reaches the server first, as the page would send it. removeWrong then tells
        // the activity, and onBack returns to the book, which must reload to a count of 1, leaving
        // question 21.
        assertEquals("1", pageRequests(server.url(), "POST", "students-api/api/wrongQuestionBookHw/remove", "questionId", "12").get("code").getAsString());
        pageCalls(page.webView, "hwInteraction", "{\"type\":\"removeWrong\"}");
        page.onBack();
        Idle.settle(null);
        assertEquals("1", ((TextView) homework.getView().findViewById(R.id.tv_wrong_count)).getText().toString());
    }

    @Test
    public void thePracticeTabShowsThePracticeWrongAnswers() {
        WrongActivity activity = Robolectric.buildActivity(WrongActivity.class).setup().get();
        Idle.settle(null);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Idle.settle(null);
        PracticeWrongFragment practice = fragment(activity, PracticeWrongFragment.class);
        // The count comes from the one wrong practice answer: question 91, answered B against A.
        assertEquals("1", ((TextView) practice.getView().findViewById(R.id.tv_wrong_count)).getText().toString());
        assertTrue(PracticeTesting.texts(practice.getView()).contains("数学"));
    }

    private static RecyclerView subjectList(HomeworkWrongFragment homework, int page) {
        ViewPager pager = homework.getView().findViewById(R.id.viewPager);
        // Builds the subject page at the given position; position 0 is 数学, as the lists above
        // show.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.recycler_view);
    }

    private static <T extends Fragment> T fragment(WrongActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type and fails the test if there is
        // none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
