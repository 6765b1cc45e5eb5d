/*
 * Runs the AI test screen through its whole flow under Robolectric. The screen opens on the
 * server's exam page for test 62. A page bridge message then closes it and starts the report
 * screen. The report page asks for the share dialog and finally goes back. The session is set
 * before each test and cleared after it, so both screens find a logged-in student.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenvevio.course.am.afterwork.PracticeTesting.exam;
import static com.zenvevio.course.am.afterwork.PracticeTesting.pageCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI test page hands over to its report page, which the student can share. */
public class AITestWebActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // Exam 62 has examType "1", paperStatus 1 and no answers, with one choice question keyed A
        // worth 100. The exam helper gives it the encrypted id "e62", which the report URL must
        // carry at the end.
        return PracticeTesting.data("\"exams\":[" + exam(62, "1", 1, "{}", "621:choice:A:100:加法") + "]");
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
    public void aFinishedAiTestOpensItsReportWhichShares() {
        AITestWebActivity test = Robolectric.buildActivity(AITestWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AITestWebActivity.class).putExtra(AITestWebActivity.WEB_ID, "62").putExtra(AITestWebActivity.WEB_TITLE, "测评62")
                .putExtra(AITestWebActivity.WEB_ENCRYPT_ID, "e62")).setup().get();
        Idle.settle(null);
        String url = shadowOf((android.webkit.WebView) test.webView.getView()).getLastLoadedUrl();
        // Only the prefix is checked, so anything the screen appends after the test id is allowed.
        // The URL is passed as the message so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith(server.url() + "files/practice/exam.html#/aiTest/62"));

        // The page's "pushHomeworkDetail" over "hwInteraction" must both finish this screen and
        // start the report screen.
        pageCalls(test.webView, "hwInteraction", "{\"type\":\"pushHomeworkDetail\"}");
        assertTrue(test.isFinishing());
        Intent reportIntent = shadowOf(test).getNextStartedActivity();
        assertEquals(AITestReportWebActivity.class.getName(), reportIntent.getComponent().getClassName());

        // The recorded intent is reused unchanged, so the report screen gets exactly the extras
        // the test screen put in it.
        AITestReportWebActivity report = Robolectric.buildActivity(AITestReportWebActivity.class, reportIntent).setup().get();
        Idle.settle(null);
        String reportUrl = shadowOf((android.webkit.WebView) report.webView.getView()).getLastLoadedUrl();
        assertTrue(reportUrl, reportUrl.startsWith(server.url() + "files/practice/exam.html#/aiDetail/?loadstate=0"));
        assertTrue(reportUrl, reportUrl.endsWith("&key=e62"));

        pageCalls(report.webView, "jsToNativeAction", "{\"type\":\"aiShare\"}");
        Fragment share = null;
        // The last SharePublicClassDialog found among the fragments is kept, and isAdded then
        // proves it is really attached.
        for (Fragment f : report.getSupportFragmentManager().getFragments()) if (f instanceof SharePublicClassDialog) share = f;
        assertTrue(share != null && share.isAdded());
        pageCalls(report.webView, "jsToNativeAction", "{\"type\":\"goBack\"}");
        assertTrue(report.isFinishing());
    }
}
