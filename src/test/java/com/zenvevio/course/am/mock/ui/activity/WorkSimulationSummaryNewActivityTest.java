/*
 * Walks the test-paper centre from the paper lists to a finished paper. The centre's fragment is
 * found among the activity's fragments, and its pager tabs and filter are driven. The cover is
 * built from the chosen paper's intent, and the H5 paper screen from the cover's intent. The
 * hand-in is then sent as the paper's page would send it, before MyExamPaperActivity lists the
 * result. A second test seeds one stored paper and checks that a filter matching nothing leaves
 * the filter control visible.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.mock.ui.fragment.MyExamPaperFragment;
import com.zenvevio.course.am.mock.ui.fragment.WorkSimulationSummaryFragment;
import com.zenvevio.course.am.mock.vo.ExamPaperState;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test-paper centre: recommended and per-type papers from the server, a paper's cover and its H5 paper, and the
 * student's papers once answered.
 */
public class WorkSimulationSummaryNewActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Both papers share these two questions of 60 and 40 points, which gives the cover's two
        // questions and full score of 100.
        String q = "\"questions\":[{\"questionId\":1,\"type\":\"choice\",\"answer\":\"A\",\"score\":60},{\"questionId\":2,\"type\":\"other\",\"answer\":\"5\",\"score\":40}]";
        // The recommended tab has id -1, and both papers are grade 5 with typeId 1 or 2, so the
        // mid-term tab lists only paper 801 and grade 6 lists nothing.
        return PracticeTesting.data("\"simulation\":{\"types\":[{\"id\":-1,\"name\":\"推荐\"},{\"id\":1,\"name\":\"期中\"},{\"id\":2,\"name\":\"期末\"}],"
                + "\"grades\":[{\"key\":5,\"name\":\"五年级\"},{\"key\":6,\"name\":\"六年级\"}],"
                + "\"papers\":[{\"id\":801,\"name\":\"五年级数学期中卷\",\"typeId\":1,\"gradeId\":5,\"subjectId\":2,\"subjectText\":\"数学\",\"subjectColor\":\"#4A90E2\","
                + "\"grade\":\"五年级\",\"subject\":\"数学\",\"block\":\"精选期中卷\",\"hot\":true,\"quoteCount\":9,"
                + "\"content\":[{\"name\":\"选择题\",\"questionAmount\":1,\"score\":60}]," + q + "},"
                + "{\"id\":802,\"name\":\"五年级数学期末卷\",\"typeId\":2,\"gradeId\":5,\"subjectId\":2,\"subjectText\":\"数学\",\"subjectColor\":\"#4A90E2\",\"grade\":\"五年级\",\"subject\":\"数学\"," + q + "}],"
                + "\"myPapers\":[]},"
                + "\"studyInfo\":{\"phases\":[{\"code\":\"1\",\"text\":\"小学\"}],\"subjects\":[{\"code\":\"2\",\"text\":\"数学\"}]}");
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
    public void papersByTypeOpenTheirCoverAndPaperAndShowInMyPapers() throws Exception {
        WorkSimulationSummaryNewActivity centre = Robolectric.buildActivity(WorkSimulationSummaryNewActivity.class).setup().get();
        Idle.settle(null);
        WorkSimulationSummaryFragment papers = null;
        // The summary fragment is picked by type, as the activity holds other fragments too.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) if (f instanceof WorkSimulationSummaryFragment) papers = (WorkSimulationSummaryFragment) f;
        ViewPager pages = papers.getView().findViewById(R.id.viewpager);
        // Three pages, one per seeded type: recommended, mid-term and final.
        assertEquals(3, pages.getAdapter().getCount());
        Idle.waitFor(1000, null); // frames drawn: the switches, the type tabs and the recommended papers show on the screen
        List<String> shown = PracticeTesting.texts(centre.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("模拟试卷", "学习资料", "期中", "五年级数学期中卷")));
        List<String> recommended = PracticeTesting.texts(list(pages, 0));
        assertTrue(recommended.toString(), recommended.contains("精选期中卷") && recommended.contains("五年级数学期中卷"));

        // the mid-term tab lists only its paper, which opens its cover
        ((SlidingTabLayout) papers.getView().findViewById(R.id.tab_layout)).setCurrentTab(1);
        Idle.settle(null);
        RecyclerView midTerm = list(pages, 1);
        assertEquals(1, midTerm.getAdapter().getItemCount());
        PracticeTesting.tapItem(midTerm, 0);
        Intent coverIntent = shadowOf(centre).getNextStartedActivity();
        // The cover intent carries the chosen paper's id; the cover is built from it further down.
        assertEquals(801, coverIntent.getIntExtra(WorkSimulationCoverActivity.EP_ID, 0));

        // the filter of that tab: another grade chosen, its list reloads with that grade's papers (none)
        PracticeTesting.tap(papers.getView().findViewById(R.id.rl_public_filter));
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The grade text is tapped through its parent, the view that takes the click.
        PracticeTesting.tap((View) PracticeTesting.viewWithText(filter, "六年级").getParent());
        PracticeTesting.tap(PracticeTesting.viewWithText(filter, "确定"));
        // instantiateItem returns the page the adapter already holds, so this reads the reloaded
        // mid-term list.
        List<String> filtered = PracticeTesting.texts(((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView());
        assertTrue(filtered.toString(), filtered.contains("暂无数据") && !filtered.contains("五年级数学期中卷"));

        WorkSimulationCoverActivity cover = Robolectric.buildActivity(WorkSimulationCoverActivity.class, coverIntent).setup().get();
        Idle.settle(null);
        assertEquals("共2题", ((TextView) cover.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("满分100分", ((TextView) cover.findViewById(R.id.tv_score)).getText().toString());
        PracticeTesting.tap(cover.findViewById(R.id.tv_start));
        Intent paper = shadowOf(cover).getNextStartedActivity();
        assertEquals(ExamPaperH5Activity.class.getName(), paper.getComponent().getClassName());
        // The start button opens the paper in the answering state.
        assertEquals(ExamPaperState.BEGIN_ANSWER.getState(), paper.getIntExtra(ExamPaperH5Activity.STATE, 0));
        ExamPaperH5Activity h5 = Robolectric.buildActivity(ExamPaperH5Activity.class, paper).setup().get();
        String url = shadowOf((android.webkit.WebView) h5.webView.getView()).getLastLoadedUrl();
        // The loaded URL must carry paper id 801 and the logged-in student's token.
        assertTrue(url, url.contains("exam/newSimulation?id=0&epId=801&token=t-10001"));

        // the paper handed in by its page: graded, in "my papers" as finished
        pageRequests(server.url(), "POST", "students-api/api/exam/myExam/submit", "epId", "801", "answers", "{\"1\":\"A\",\"2\":\"4\"}", "submit", "true");
        // The answers sent are A and 4, so only question 1 is right, worth 60 points, which the
        // finished row shows as 60/.
        MyExamPaperActivity mine = Robolectric.buildActivity(MyExamPaperActivity.class).setup().get();
        Idle.settle(null);
        ViewPager tabs = mine.findViewById(R.id.viewPager);
        // Page 1 of this pager is the finished tab read below.
        tabs.setCurrentItem(1);
        Idle.settle(null);
        MyExamPaperFragment finished = (MyExamPaperFragment) tabs.getAdapter().instantiateItem(tabs, 1);
        List<String> rows = PracticeTesting.texts(finished.getView().findViewById(R.id.recycler_view));
        // A row's text joins the subject and the paper name.
        assertTrue(rows.toString(), rows.contains("数学五年级数学期中卷") && rows.contains("60/"));
    }

    @Test
    public void aFilterThatMatchesNoPaperStaysOfferedToBeChanged() {
        // One stored paper of user 10001 for paper 801, so the screen has something to filter and
        // shows the filter.
        server.data().getAsJsonObject("simulation").add("myPapers",
                com.google.gson.JsonParser.parseString("[{\"id\":1,\"userid\":\"10001\",\"epId\":801,\"state\":1}]"));
        MyExamPaperActivity mine = Robolectric.buildActivity(MyExamPaperActivity.class).setup().get();
        Idle.settle(null);
        View filter = mine.findViewById(R.id.tv_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());

        ViewPager tabs = mine.findViewById(R.id.viewPager);
        MyExamPaperFragment unfinished = (MyExamPaperFragment) tabs.getAdapter().instantiateItem(tabs, 0);
        unfinished.setFilterParame(6, 0); // as the filter's 确定 with a grade of no paper
        Idle.settle(null);
        // After the empty reload the load state is 1, and the filter stays visible so the choice
        // can be changed.
        assertEquals(Integer.valueOf(1), unfinished.getLoadLayoutState());
        assertEquals(View.VISIBLE, filter.getVisibility());
    }

    private static RecyclerView list(ViewPager pages, int page) {
        // Reads the list of the pager page at the given index, through the recyclerView id that
        // the page fragments use.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, page)).getView().findViewById(R.id.recyclerView);
    }
}
