/*
 * Opens the centre on its learning-data side and checks how LearnDataFragment ranks this week's
 * documents by the student's wrong answers. Tapping a recommendation must open
 * LearnDataWebActivity at the document's page, and a read reported from that page must show up in
 * LearnDataHistoryActivity. The test ends on the subject strip and the phase picker of the same
 * fragment. The seed holds one answered homework and two documents of the same thematic, tagged
 * with addition and multiplication knowledge, so the ranking shows in their order.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataRecommendAdapter;
import com.zenvevio.course.am.mock.ui.activity.LearnDataHistoryActivity;
import com.zenvevio.course.am.mock.ui.activity.LearnDataWebActivity;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Learning data: this week's documents come first where they cover what the student answered wrong; a document opens
 * in the learning-data web page and, once read, shows in the history.
 */
public class LearnDataFragmentTest extends StandInServerTest {

    @Override
    protected String data() {
        // Document 2 carries the 乘法 knowledge that the seeded homework question is tagged with,
        // which puts it first in the week's list.
        return PracticeTesting.data("\"homework\":[" + homework("1", "数学", 3, "{\"11\":\"B\"}", "11:choice:A:100:乘法") + "],"
                + "\"studyInfo\":{\"phases\":[{\"code\":\"1\",\"text\":\"小学\"},{\"code\":\"2\",\"text\":\"初中\"}],\"subjects\":[{\"code\":\"2\",\"text\":\"数学\"},{\"code\":\"1\",\"text\":\"语文\"}],"
                + "\"thematics\":[{\"thematicId\":\"t1\",\"thematicName\":\"计算\",\"phaseCode\":\"1\",\"subjectCode\":\"2\"}],"
                + "\"docs\":[{\"docId\":1,\"docName\":\"口算练习\",\"bookName\":\"口算练习\",\"phaseCode\":\"1\",\"subjectCode\":\"2\",\"thematicId\":\"t1\",\"knowledgeIds\":[\"k-加法\"]},"
                + "{\"docId\":2,\"docName\":\"乘法清单\",\"bookName\":\"乘法清单\",\"phaseCode\":\"1\",\"subjectCode\":\"2\",\"thematicId\":\"t1\",\"knowledgeIds\":[\"k-乘法\"]}]},"
                + "\"practiceBank\":{\"grades\":[{\"id\":5,\"name\":\"五年级\",\"phaseId\":1,\"phase\":\"小学\"}]}");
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
    public void recommendsWhatTheStudentGotWrongAndRecordsWhatWasRead() throws Exception {
        // PARAMS_SWITCH_SIDE set to 1 opens the centre on the learning-data side rather than the
        // paper side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkSimulationSummaryNewActivity.class)
                .putExtra(WorkSimulationSummaryNewActivity.PARAMS_SWITCH_SIDE, 1); // as enterLearnData
        WorkSimulationSummaryNewActivity centre = Robolectric.buildActivity(WorkSimulationSummaryNewActivity.class, intent).setup().get();
        Idle.settle(null);
        LearnDataFragment learn = null;
        // The fragment is picked out by type among the activity's fragments.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) if (f instanceof LearnDataFragment) learn = (LearnDataFragment) f;
        RecyclerView recommended = learn.getView().findViewById(R.id.rv_recommend);
        List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> week = ((LearnDataRecommendAdapter) recommended.getAdapter()).getmDatas();
        // 乘法清单 ranks first because it covers the wrongly answered question; 口算练习 comes second.
        assertEquals("乘法清单", week.get(0).getDocName());
        assertEquals("口算练习", week.get(1).getDocName());
        // The books grid of the selected subject also lists 口算练习.
        List<String> books = PracticeTesting.texts(learn.getView().findViewById(R.id.rv_item));
        assertTrue(books.toString(), books.contains("口算练习"));
        Idle.waitFor(1000, null); // frames drawn: the grid of the subject's books shows on the screen
        List<String> shown = PracticeTesting.texts(centre.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("本周推荐") && shown.contains("乘法清单") && shown.contains("口算练习"));

        // Tapping the first recommendation opens document 2.
        PracticeTesting.tapItem(recommended, 0);
        Intent web = shadowOf(centre).getNextStartedActivity();
        assertEquals(LearnDataWebActivity.class.getName(), web.getComponent().getClassName());
        LearnDataWebActivity page = Robolectric.buildActivity(LearnDataWebActivity.class, web).setup().get();
        Idle.settle(null);
        String url = shadowOf(PracticeTesting.platformView(PracticeTesting.webViewIn(page.getWindow().getDecorView()))).getLastLoadedUrl();
        // The page URL must start with the server's doc page for id 2 and the student's token.
        assertTrue(url, url.startsWith(server.url() + "files/practice/doc.html#/doc/2?token=t-10001"));
        // The read is reported as the web page would report it, with docId 2, so the history below
        // has an entry.
        pageRequests(server.url(), "POST", "students-api/api/studyinfo/read", "docId", "2");
        // A goBack action sent through the page's JavaScript bridge must finish the activity.
        pageCalls(PracticeTesting.webViewIn(page.getWindow().getDecorView()), "jsToNativeAction", "{\"type\":\"goBack\"}");
        assertTrue(page.isFinishing());

        LearnDataHistoryActivity history = Robolectric.buildActivity(LearnDataHistoryActivity.class).setup().get();
        Idle.settle(null);
        // The history lists the document just reported as read.
        assertTrue(PracticeTesting.texts(history.getWindow().getDecorView()).contains("乘法清单"));

        // the subject strip: 语文 tapped, its indicator moves from 数学 to 语文
        SlidingTabLayout strip = learn.getView().findViewById(R.id.tabLayout);
        // The tab title is tapped through its parent, the view that takes the click; index 1 is
        // 语文, the second seeded subject.
        PracticeTesting.tap((View) strip.getTitleView(1).getParent());
        assertEquals(1, strip.getCurrentTab());

        // the phase picker: another phase chosen, its recommendations (none) replace the primary school's
        PracticeTesting.tap(learn.getView().findViewById(R.id.phase_select));
        // The phase choices appear in a popup window, taken from the latest one the application
        // shows.
        View phases = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PracticeTesting.tap(PracticeTesting.viewWithText(phases, "初中"));
        assertEquals("初中", ((TextView) learn.getView().findViewById(R.id.phase_select)).getText().toString());
        // No documents exist for 初中, so the recommendation list is hidden.
        assertEquals(View.GONE, recommended.getVisibility());
    }
}
