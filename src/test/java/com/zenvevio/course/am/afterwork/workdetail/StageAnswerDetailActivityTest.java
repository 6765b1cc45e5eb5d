/*
 * Opens the stage-test page for exam 61 and plays the H5 page's side of the bridge. pageCalls
 * sends a hwInteraction message as if it came from the page, and pageRequests posts to the server
 * directly as the page would. Each test logs in before and logs out after. The app's reactions are
 * read from its finishing flag, the next started activity, the latest toast and the last message
 * it sent to the page.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvevio.course.am.afterwork.PracticeTesting.exam;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a stage test in its H5 page: submitted and graded, a refused submit, and the time running out. */
public class StageAnswerDetailActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Seeds exam 61 with two questions worth 60 and 40; the key of 611 is A and the key of 612
        // is 2.
        return PracticeTesting.data("\"exams\":[" + exam(61, "2", 1, "{}", "611:choice:A:60:乘法", "612:other:2:40:乘法") + "]");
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
    public void aSubmittedTestIsGradedAndOpensItsCorrection() throws Exception {
        StageAnswerDetailActivity activity = open();
        // initFinished comes first, as a loaded page sends it; an examTime of 1800 seconds keeps
        // the countdown from running out during the test.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"initFinished\",\"homeworkName\":\"测评61\",\"examTime\":\"1800\",\"allTime\":\"30\"}");
        // With a count of 0 blank questions, commitResult is answered "true" straight away, with
        // no confirm dialog.
        assertEquals("true", pageCalls(activity.webView, "hwInteraction", "{\"type\":\"commitResult\",\"count\":\"0\"}"));

        // Answers 611 with its key A and 612 with 3 instead of 2, so only the 60-point question
        // scores: 60 of 100.
        JsonObject graded = pageRequests(server.url(), "POST", "students-api/api/exam/submit", "examInfoId", "61",
                "answers", "{\"611\":\"A\",\"612\":\"3\"}", "submit", "true");
        assertEquals("60", graded.getAsJsonObject("data").get("stuGetScore").getAsString());
        // The page reports a successful, unforced submit; the activity then finishes and opens the
        // correction screen.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"submitFinished\",\"success\":\"true\",\"message\":\"\",\"force\":\"false\"}");

        assertTrue(activity.isFinishing());
        assertEquals(StageCorrectDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSubmitKeepsThePageWithTheServersReason() throws Exception {
        // Sets the seeded exam's paperStatus to 3 before opening; with this the server refuses the
        // submit below with code 0.
        server.data().getAsJsonArray("exams").get(0).getAsJsonObject().addProperty("paperStatus", 3);
        StageAnswerDetailActivity activity = open();
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"initFinished\",\"examTime\":\"1800\",\"allTime\":\"30\"}");

        JsonObject refused = pageRequests(server.url(), "POST", "students-api/api/exam/submit", "examInfoId", "61",
                "answers", "{\"611\":\"B\"}", "submit", "true");
        assertEquals("0", refused.get("code").getAsString());
        // The server's refusal message is passed through the page's submitFinished unchanged, and
        // the activity shows it as the toast checked below.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"submitFinished\",\"success\":\"false\",\"message\":\""
                + refused.get("message").getAsString() + "\",\"force\":\"false\"}");

        assertEquals("测评已提交", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the page: it does not finish and starts nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsSubmitted() {
        StageAnswerDetailActivity activity = open();
        // An examTime of 2 gives a two-second countdown, so the three-second wait below lets it
        // pass zero.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"initFinished\",\"examTime\":\"2\",\"allTime\":\"30\"}");

        Idle.waitFor(3000, null);
        JsonObject toPage = PracticeTesting.lastMessageToPage(activity.webView);
        assertEquals("appToH5Action", toPage.get("handlerName").getAsString());
        // The message's data field holds JSON as a string, so it is parsed a second time.
        JsonObject action = com.google.gson.JsonParser.parseString(toPage.get("data").getAsString()).getAsJsonObject();
        assertEquals("submit", action.get("type").getAsString());
        assertEquals("true", action.get("data").getAsString());
    }

    @Test
    public void aTestAlreadySubmittedOpensItsCorrectionInsteadOfThePaper() {
        StageAnswerDetailActivity activity = open();
        // With hasSubmitted true the paper is skipped: the activity opens the correction and
        // finishes.
        pageCalls(activity.webView, "hwInteraction", "{\"type\":\"initFinished\",\"hasSubmitted\":true,\"examTime\":\"1800\",\"allTime\":\"30\"}");

        assertEquals(StageCorrectDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the activity with EXTRA_ID 61, the seeded exam, and settles the looper so its posted
     * setup has run before any bridge call.
     */
    private StageAnswerDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageAnswerDetailActivity.class)
                .putExtra(StageAnswerDetailActivity.EXTRA_ID, "61");
        StageAnswerDetailActivity activity = Robolectric.buildActivity(StageAnswerDetailActivity.class, intent).setup().get();
        Idle.settle(null);
        return activity;
    }
}
