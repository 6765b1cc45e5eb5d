/*
 * Follows a homework after its answers are in. The answer sheet of homework 8 sums up its choice
 * and other questions and opens the correction page; that web page calls back into the app to
 * start, to open a picture and to report a problem. Homework 9, flagged ila in data(), hands its
 * page over to the report screen. Each step builds the next activity from the intent the previous
 * one started, so the checks run in the order a student would go. pageRequests sends the page's
 * calls to the server, and their effect is then read back from server.data().
 */
package com.zenvevio.course.am.afterwork;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.workdetail.ILAWorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.workdetail.WorkCorrectDetailActivity;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the answers: the answer sheet of a homework waiting for its corrections and its correction page, an ILA
 * homework handing over to its report, and a problem reported with a question.
 */
public class WorkAnswerOverviewActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Both entries come from homework() and are then patched by string replace, so the
        // generated JSON must contain exactly "\"state\":2" and "\"state\":1". Homework 8 gains
        // pendingCorrection and homework 9 gains ila. Homework 8 answers 81 with A, which matches
        // its choice answer, and leaves 82 empty.
        return PracticeTesting.data("\"homework\":[" + homework("8", "数学", 2, "{\"81\":\"A\",\"82\":\"\"}", "81:choice:A:50:乘法", "82:other:7:50:乘法")
                .replace("\"state\":2", "\"state\":2,\"pendingCorrection\":true")
                + "," + homework("9", "语文", 1, "{}", "91:other:霜:100:古诗").replace("\"state\":1", "\"state\":1,\"ila\":true") + "]");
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
    public void theAnswerSheetOpensTheCorrectionPageWhereAProblemIsReported() throws Exception {
        Intent sheetIntent = new Intent(RuntimeEnvironment.getApplication(), WorkAnswerOverviewActivity.class).putExtra("homeworkId", "8");
        WorkAnswerOverviewActivity sheet = Robolectric.buildActivity(WorkAnswerOverviewActivity.class, sheetIntent).setup().get();
        Idle.settle(null);
        // Worked: homework 8 has one choice question, 81, answered A against the answer A, which
        // gives "共1题，正确1题". It also has one other question, 82, with an empty answer, which gives
        // "已完成0题".
        assertEquals("共1题，正确1题", ((TextView) sheet.findViewById(R.id.tv_choose_num)).getText().toString());
        assertEquals("共1题，已完成0题", ((TextView) sheet.findViewById(R.id.tv_other_num)).getText().toString());

        PracticeTesting.tap(sheet.findViewById(R.id.tv_see_detail));
        Intent detail = shadowOf(sheet).getNextStartedActivity();
        assertEquals(WorkCorrectDetailActivity.class.getName(), detail.getComponent().getClassName());
        WorkCorrectDetailActivity page = Robolectric.buildActivity(WorkCorrectDetailActivity.class, detail).setup().get();
        Idle.settle(null);
        String url = shadowOf(PracticeTesting.platformView(page.webView)).getLastLoadedUrl();
        // The hash route carries the homework id from the sheet's intent through to the page URL.
        assertTrue(url, url.startsWith(server.url() + "files/practice/exam.html#/homeworkDetail/8"));
        // The page's initFinished message returns JSON whose index must be 0.
        JsonObject start = JsonParser.parseString(pageCalls(page.webView, "hwInteraction", "{\"type\":\"initFinished\"}")).getAsJsonObject();
        assertEquals(0, start.get("index").getAsInt());
        pageCalls(page.webView, "hwInteraction", "{\"type\":\"seeLargePic\",\"url\":\"{server}/files/welcome.png\"}");
        // The check is only that a seeLargePic message starts ImageBrowseActivity, not what that
        // activity shows.
        assertEquals(ImageBrowseActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // "题目有问题": the correction page takes the report to the server and goes back
        pageCalls(page.webView, "jumpToCorrection", "{\"questionId\":\"81\",\"homeWorkId\":8}");
        Intent correction = shadowOf(page).getNextStartedActivity();
        WorkCorrectionWebActivity report = Robolectric.buildActivity(WorkCorrectionWebActivity.class, correction).setup().get();
        Idle.settle(null);
        String reportUrl = shadowOf(PracticeTesting.platformView(report.webView)).getLastLoadedUrl();
        // The report page's URL must carry both ids in query form, questionId=81&homeWorkId=8,
        // followed by further parameters.
        assertTrue(reportUrl, reportUrl.startsWith(server.url() + "files/practice/exam.html#/correction?") && reportUrl.contains("questionId=81&homeWorkId=8&"));
        // The report is sent as the page would send it. Code "1" is the result these tests expect,
        // and the stored report's content is then read back from the server's data.
        JsonObject sent = pageRequests(server.url(), "POST", "students-api/api/question/correction", "questionId", "81", "homeWorkId", "8", "content", "答案有误");
        assertEquals("1", sent.get("code").getAsString());
        assertEquals("答案有误", server.data().getAsJsonArray("questionReports").get(0).getAsJsonObject().get("content").getAsString());
        pageCalls(report.webView, "jsToNativeAction", "{\"type\":\"goBack\"}");
        // A goBack message from the page must finish the report activity.
        assertTrue(report.isFinishing());
    }

    @Test
    public void anIlaHomeworkHandsOverToItsReport() {
        ILAWorkAnswerDetailActivity page = Robolectric.buildActivity(ILAWorkAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ILAWorkAnswerDetailActivity.class).putExtra("homeworkId", "9").putExtra("title", "古诗")).setup().get();
        Idle.settle(null);
        String url = shadowOf(PracticeTesting.platformView(page.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "files/practice/exam.html#/ILAHomework/9"));
        pageCalls(page.webView, "hwInteraction", "{\"type\":\"pushHomeworkDetail\"}");
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(WorkReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent must carry isILA as true; the default false is returned when the extra
        // is missing, so the check fails without it.
        assertTrue(report.getBooleanExtra("isILA", false));
    }
}
