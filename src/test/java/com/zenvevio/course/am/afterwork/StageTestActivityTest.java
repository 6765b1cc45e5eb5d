/*
 * Drives the stage-test screen under Robolectric against the server that StandInServerTest serves
 * from data(). Each test logs in, builds StageTestActivity, lets pending work settle, then checks
 * the rows of its list, where the rows' buttons lead, and how the status popup filters the list.
 * data() holds two exams, 61 and 62. The second test reorders them in the server's data before the
 * activity is built, which changes the list's order without changing the fixture.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.workdetail.StageAnswerDetailActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zenvevio.course.am.afterwork.PracticeTesting.exam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stage tests: the student's tests from the server, and where a test's buttons lead. */
public class StageTestActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // The two exams differ in id, in their second and third arguments, and in their answers
        // and questions. The first test expects both to be listed; the second expects the status
        // "未提交" to keep 61 and drop 62.
        return PracticeTesting.data("\"exams\":[" + exam(61, "2", 1, "{}", "611:choice:A:100:乘法")
                + "," + exam(62, "1", 3, "{\"621\":\"A\"}", "621:choice:A:100:加法") + "]");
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
    public void listsTheTestsAndOpensTheTestOrTheAiReport() {
        StageTestActivity activity = Robolectric.buildActivity(StageTestActivity.class).setup().get();
        // Settling before the list is read lets the activity's request return and fill the
        // adapter; without it the count would not yet include the loaded rows.
        Idle.settle(null);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount()); // two tests and the "no more" row
        PracticeTesting.tapItem(list, 0);
        assertTrue(PracticeTesting.texts(list).contains("测评61"));
        assertTrue(PracticeTesting.texts(list).toString(), PracticeTesting.texts(list).contains("知识点掌握程度100%"));

        PracticeTesting.tap(PracticeTesting.viewWithText(list, "开始考试"));
        // getNextStartedActivity consumes the recorded intent, so the next check sees only the
        // intent started by the report button.
        assertEquals(StageAnswerDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PracticeTesting.tap(PracticeTesting.viewWithText(list, "查看报告"));
        assertEquals(AITestReportWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStatusFilterListsTheTestsOfThePickedStatus() {
        JsonArray exams = server.data().getAsJsonArray("exams");
        // This must run before buildActivity, because the activity reads the exams when it is set
        // up.
        exams.add(exams.remove(0)); // the corrected test 62 first: the server sends the status codes "3", "1"
        StageTestActivity activity = Robolectric.buildActivity(StageTestActivity.class).setup().get();
        Idle.settle(null);

        PracticeTesting.tap(activity.findViewById(R.id.rl_work));
        View statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PracticeTesting.tapItem(statuses.findViewById(R.id.rv_pop), 1); // "未提交"
        List<String> texts = PracticeTesting.texts(activity.findViewById(R.id.recycler));
        assertTrue(texts.toString(), texts.contains("测评61"));
        assertFalse(texts.toString(), texts.contains("测评62"));
    }
}
