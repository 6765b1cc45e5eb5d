/*
 * Checks the homework list screen against server data built in each test. The field homework is
 * set first, then server.load(data()) pushes it, because data() reads that field. One test lists
 * two items, switches the state filter through its popup and checks which screen a row starts. The
 * other checks the empty state. Each test runs with the student logged in and logs out afterwards.
 */
package com.zenvevio.course.am.afterwork;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The homework book ("练习本"): the student's homework from the server, its filters, and where a row leads. */
public class AfterWorkActivityTest extends StandInServerTest {

    /**
     * Top-level "homework" member text for data(); each test must assign it before calling
     * server.load(data()).
     */
    private String homework;

    @Override
    protected String data() {
        return PracticeTesting.data(homework);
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
    public void listsTheHomeworkFiltersItByStateAndOpensWhatARowNeeds() {
        // Homework "1" has state 1, empty answers and two questions of 50 each. Homework "2" has
        // state 3, and its single question is answered with A.
        homework = "\"homework\":[" + homework("1", "数学", 1, "{}", "11:choice:A:50:加法", "12:other:3:50:加法")
                + "," + homework("2", "英语", 3, "{\"21\":\"A\"}", "21:choice:A:100:时态") + "]";
        // Loaded before the activity is built, so the screen's first request already sees these
        // items.
        server.load(data());
        AfterWorkActivity activity = Robolectric.buildActivity(AfterWorkActivity.class).setup().get();
        Idle.settle(null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both items show before any filter is chosen.
        assertEquals(2, list.getAdapter().getItemCount());

        // "待完成" keeps the homework still to answer; its row opens the answering page
        PracticeTesting.tap(activity.findViewById(R.id.rl_work));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The filter list is the content view of the latest popup window; position 1 is the
        // pending filter, as the label check below confirms.
        PracticeTesting.tapItem((RecyclerView) pop.getContentView(), 1);
        assertEquals("待完成", ((android.widget.TextView) activity.findViewById(R.id.tv_work)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // Only homework "1" remains. The row's third text is "0/2", which fits its empty answers
        // against two questions.
        assertEquals("0/2", PracticeTesting.texts(list).get(2));
        PracticeTesting.tapItem(list, 0);
        assertEquals(WorkAnswerDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "已完成" keeps the corrected one, whose row opens the report
        PracticeTesting.tap(activity.findViewById(R.id.rl_work));
        // Position 2 in the reopened popup keeps only homework "2", the one with state 3.
        PracticeTesting.tapItem((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
        assertEquals(1, list.getAdapter().getItemCount());
        PracticeTesting.tapItem(list, 0);
        assertEquals(WorkReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noHomeworkShowsTheEmptyState() {
        // An empty array, so the data still contains the homework member, just with no items.
        homework = "\"homework\":[]";
        server.load(data());
        AfterWorkActivity activity = Robolectric.buildActivity(AfterWorkActivity.class).setup().get();
        Idle.settle(null);
        // The loading layout must switch to STATUS_EMPTY rather than show an empty list silently.
        assertEquals(LoadingLayout.STATUS_EMPTY, ((LoadingLayout) activity.findViewById(R.id.load_layout)).getStatus());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
