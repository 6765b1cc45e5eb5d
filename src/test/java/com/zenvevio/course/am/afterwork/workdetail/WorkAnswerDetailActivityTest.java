/*
 * Follows a homework through its H5 answer page. The homework book opens the page, the page's
 * bridge calls drive the screen, the server grades the submit, and the report and correction
 * screens show the result. Each screen is built with Robolectric from the intent the previous one
 * started, and the looper is settled after each so posted work runs. The other two tests open the
 * answer page directly for homework 7: one checks the replies to the photo prompt, and the other
 * checks that unknown bridge calls change nothing.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering a homework in its H5 page: the page is loaded from the exam entrance, its bridge calls reach the
 * screen, a submit is graded by the server and the report shows the result.
 */
public class WorkAnswerDetailActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Seeds homework 7 with three questions worth 40, 30 and 30, a total of 100: a choice
        // question keyed B and two other questions keyed 3.6 and 7.
        return PracticeTesting.data("\"homework\":[" + homework("7", "数学", 1, "{}", "71:choice:B:40:乘法", "72:other:3.6:30:乘法", "73:other:7:30:乘法") + "]");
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
    public void answeringAndSubmittingOpensTheGradedReport() throws Exception {
        // the homework book's row of a homework still to answer opens it
        AfterWorkActivity book = Robolectric.buildActivity(AfterWorkActivity.class).setup().get();
        Idle.settle(null);
        // Row 0 is the one seeded homework; tapping it starts WorkAnswerDetailActivity with the
        // intent reused on the next line.
        PracticeTesting.tapItem(book.findViewById(R.id.recycler_view), 0);
        Intent started = shadowOf(book).getNextStartedActivity();
        WorkAnswerDetailActivity activity = Robolectric.buildActivity(WorkAnswerDetailActivity.class, started).setup().get();
        Idle.settle(null);
        String url = shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
        // The page is loaded from the server's files path with the homework id in the hash route,
        // and the login's access token comes last.
        assertTrue(url, url.startsWith(server.url() + "files/practice/exam.html#/homework/7"));
        assertTrue(url, url.endsWith("accessToken=t-10001"));

        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"initFinished\",\"homeworkName\":\"数学练习7\"}");
        // The homeworkName sent with initFinished becomes the screen's title.
        assertEquals("数学练习7", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // one question left blank: the student confirms, and the page submits what it has
        pageRequests(server.url(), "POST", "students-api/api/homework/saveAnswer", "homeworkId", "7", "answers", "{\"71\":\"B\",\"73\":\"8\"}");
        // With one blank question the bridge gives no immediate reply; the reply comes later, from
        // the confirm dialog.
        assertNull(pageCalls(activity.webView, "hwInteraction", "{\"type\":\"commitResult\",\"count\":\"1\"}"));
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm_submit");
        // The count of 1 from commitResult appears in the dialog's prompt.
        assertEquals("还有1题未作答，确定要提交吗？", ((TextView) confirm.getView().findViewById(R.id.tv_remind)).getText().toString());
        PracticeTesting.tap(confirm.getView().findViewById(R.id.tv_do_work));
        // Confirming sends "true" back to the page as the response to the pending commitResult.
        assertEquals("true", PracticeTesting.lastMessageToPage(activity.webView).get("responseData").getAsString());
        // The costTime of 95 is given by the page; the submit succeeds with code 1.
        JsonObject submitted = pageRequests(server.url(), "POST", "students-api/api/homework/submit", "homeworkId", "7", "costTime", "95");
        assertEquals("1", submitted.get("code").getAsString());

        // pushHomeworkDetail finishes the answer page and starts the report.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"pushHomeworkDetail\"}");
        assertTrue(activity.isFinishing());
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkReportActivity.class.getName(), report.getComponent().getClassName());

        WorkReportActivity reportActivity = Robolectric.buildActivity(WorkReportActivity.class, report).setup().get();
        Idle.settle(null);
        // Only 71 (B, worth 40) is right, so the score is 40 of 100, and the blank 72 and the
        // wrong 73 make two errors.
        assertEquals("40分", ((TextView) reportActivity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("总分100", ((TextView) reportActivity.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(((TextView) reportActivity.findViewById(R.id.tv_situation)).getText().toString().contains("错误 2 题"));

        // 查看详情, then 答题卡: a graded paper's sheet counts the right answers of each kind
        PracticeTesting.tap(reportActivity.findViewById(R.id.tv_see_detail));
        WorkCorrectDetailActivity detail = Robolectric.buildActivity(WorkCorrectDetailActivity.class, shadowOf(reportActivity).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        PracticeTesting.tap(detail.findViewById(R.id.tv_card));
        Idle.settle(null);
        android.view.View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("answer_sheet")).getView();
        // The one choice question was answered right, while neither of the two other questions
        // was.
        assertEquals("共1题，正确1题", ((TextView) sheet.findViewById(R.id.tv_choose_num)).getText().toString());
        assertEquals("共2题，正确0题", ((TextView) sheet.findViewById(R.id.tv_other_num)).getText().toString());
    }

    @Test
    public void aPhotoAnswerAsksThePageWhetherToTakeAnother() {
        WorkAnswerDetailActivity activity = Robolectric.buildActivity(WorkAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkAnswerDetailActivity.class).putExtra("homeworkId", "7")).setup().get();
        Idle.settle(null);

        // uploadPhoto opens the continue dialog; its tv_continue button answers the page with true
        // and tv_cancel with false.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"uploadPhoto\"}");
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("continue");
        PracticeTesting.tap(ask.getView().findViewById(R.id.tv_continue));
        assertEquals("true", PracticeTesting.lastMessageToPage(activity.webView).get("responseData").getAsString());

        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"uploadPhoto\"}");
        // Each uploadPhoto shows a new dialog, so the fragment is looked up again before tapping.
        ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("continue");
        PracticeTesting.tap(ask.getView().findViewById(R.id.tv_cancel));
        assertEquals("false", PracticeTesting.lastMessageToPage(activity.webView).get("responseData").getAsString());
    }

    @Test
    public void aBridgeCallWithAnUnknownActionIsIgnored() {
        WorkAnswerDetailActivity activity = Robolectric.buildActivity(WorkAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkAnswerDetailActivity.class).putExtra("homeworkId", "7")).setup().get();
        Idle.settle(null);

        // An unknown type on the known handler and a known type on an unknown handler both get a
        // null reply.
        assertNull(pageCalls(activity.webView, "hwInteraction", "{\"type\":\"noSuchAction\"}"));
        assertNull(pageCalls(activity.webView, "noSuchHandler", "{\"type\":\"showCard\"}"));

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // showCard sent to the wrong handler did not reveal the card button.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_card).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
