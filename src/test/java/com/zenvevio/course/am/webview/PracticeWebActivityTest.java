/*
 * Checks PracticeWebActivity as opened by openChapterPage. The intent that openChapterPage starts
 * from a FrameActivity is replayed to build the page, which must load under the journey_entrance
 * resource. The page must then answer getNativeParams with the chapter and token, and getSign with
 * a signature.
 */
package com.zenvevio.course.am.webview;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A practice page (chapter practice) and its bridge family: the page's parameters and a signature. */
public class PracticeWebActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // The second argument supplies the practice entrance under {server}, and the loaded URL is
        // expected to start with it.
        return student("{}", "{\"resource\":{\"journey_entrance\":\"{server}/files/user/practice/\"}}");
    }

    @Test
    public void thePageGetsItsParametersAndASignature() {
        logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Of these arguments, only 41 and the name are checked, as chapterId and chapterName
        // below.
        PracticeWebActivity.openChapterPage(frame, 2, 5, 3, 41, "分数的加减", 0.8f);
        Intent intent = shadowOf(frame).getNextStartedActivity();
        // Building the page from the started intent tests exactly the extras that openChapterPage
        // puts in it.
        PracticeWebActivity practice = Robolectric.buildActivity(PracticeWebActivity.class, intent).setup().get();
        Idle.settle(null);
        assertTrue(JsPage.lastLoaded(practice.webView).startsWith(server.url() + "files/user/practice/"));

        JsPage.call(practice.webView, "jsToNativeAction", "{\"type\":\"getNativeParams\"}", "cb_params");
        JsonObject answer = JsPage.lastMessage(practice.webView);
        assertEquals("cb_params", answer.get("responseId").getAsString());
        // responseData is JSON text, so it is parsed again to read its fields.
        JsonObject params = JsonParser.parseString(answer.get("responseData").getAsString()).getAsJsonObject();
        assertEquals(41, params.get("chapterId").getAsInt());
        assertEquals("分数的加减", params.get("chapterName").getAsString());
        assertEquals("t-10001", params.get("accessToken").getAsString());

        JsPage.call(practice.webView, "jsToNativeAction", "{\"type\":\"getSign\",\"data\":{\"questionId\":\"9\"}}", "cb_sign");
        JsonObject sign = JsPage.lastMessage(practice.webView);
        assertEquals("cb_sign", sign.get("responseId").getAsString());
        // Only presence is checked; the signature's value is not compared.
        assertFalse(sign.get("responseData").getAsString().isEmpty());
    }
}
