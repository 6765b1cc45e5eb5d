/*
 * Drives ActivePerformWebActivity through its jsToNativeAction handler as the page would, using
 * JsPage to post calls and read back what the app sent. Each test opens the page through open()
 * and checks one action. toShare shows the share dialog and answers the callback. toLogin starts
 * LoginActivity, and a returning result pushes refreshAfterLogin. An unknown type gets no
 * reaction, and goBack finishes the activity.
 */
package com.zenvevio.course.am.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.help.AppInitHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic H5 page and its jsToNativeAction family: share, login, go back, and an action it does not know. */
public class ActivePerformWebActivityTest extends MeTabTest {

    @Override
    protected String data() {
        return student("{}", null);
    }

    /**
     * The page URL travels in the WEB_URL extra. Idle.settle lets the load and any posted work
     * finish before a test reads lastLoaded.
     */
    private ActivePerformWebActivity open() {
        ActivePerformWebActivity page = Robolectric.buildActivity(ActivePerformWebActivity.class,
                new Intent().putExtra(ActivePerformWebActivity.WEB_URL, server.url() + "files/user/activity.html")).setup().get();
        Idle.settle(null);
        return page;
    }

    @Test
    public void aShareOpensTheSharePanelAndThePageHearsTheResult() {
        AppInitHelper.initAppForMainProcess(); // the share SDK starts once the privacy terms are agreed
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's well-known name with Robolectric's package manager,
        // so the app finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivePerformWebActivity page = open();
        // The loaded URL is the given address followed by a question mark, so the activity appends
        // query parameters to it.
        assertTrue(JsPage.lastLoaded(page.webView).startsWith(server.url() + "files/user/activity.html?"));

        JsPage.call(page.webView, "jsToNativeAction",
                "{\"type\":\"toShare\",\"data\":{\"title\":\"暑期活动\",\"content\":\"一起来学习\",\"url\":\"http://127.0.0.1/a\"}}", "cb_share");
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SharePublicClassDialog");
        assertNotNull(panel);
        // Tapping the item with that text in the dialog's window starts the share. The answer is
        // then read as the last message sent to the page.
        tap(panel.getDialog().getWindow().getDecorView(), "微信");

        // the share stand-in shares nothing: the page hears a cancelled share
        JsonObject answer = JsPage.lastMessage(page.webView);
        assertEquals("cb_share", answer.get("responseId").getAsString());
        // The result arrives as JSON text inside responseData, so it is compared as a string.
        assertEquals("{\"shareResult\":0}", answer.get("responseData").getAsString());
    }

    @Test
    public void loginFromThePageRefreshesItAfterwards() {
        ActivePerformWebActivity page = open();
        JsPage.call(page.webView, "jsToNativeAction", "{\"type\":\"toLogin\"}", "cb_login");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // The login happens before the result is delivered, so the refresh sent back carries the
        // logged-in token.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        Idle.settle(null);
        JsonObject refresh = JsPage.lastMessage(page.webView);
        assertEquals("appToH5Action", refresh.get("handlerName").getAsString());
        assertTrue(refresh.get("data").getAsString().contains("\"type\":\"refreshAfterLogin\""));
        assertTrue(refresh.get("data").getAsString().contains("\"token\":\"t-10001\""));
    }

    @Test
    public void aLoginThatReturnsToARecreatedPageStillRefreshesIt() {
        // the page was recreated while the login screen was open: no bridge callback is held any more
        ActivePerformWebActivity page = open();
        logIn();
        // Calls onActivityResult directly with request code 104, with no started login on record.
        // The test still expects the refresh, so the code alone must lead to it.
        page.onActivityResult(104, Activity.RESULT_OK, new Intent());
        Idle.settle(null);
        JsonObject refresh = JsPage.lastMessage(page.webView);
        assertEquals("appToH5Action", refresh.get("handlerName").getAsString());
        assertTrue(refresh.get("data").getAsString().contains("\"type\":\"refreshAfterLogin\""));
    }

    @Test
    public void anUnknownActionIsLeftAloneAndGoBackCloses() {
        ActivePerformWebActivity page = open();
        JsPage.call(page.webView, "jsToNativeAction", "{\"type\":\"flyToTheMoon\",\"data\":{}}", "cb_unknown");
        // lastMessage is null because the last thing loaded is still the page URL: the unknown
        // type sent nothing back and started nothing.
        assertNull("no answer to the page", JsPage.lastMessage(page.webView));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // With no callbackId, goBack needs no answer, only the finish.
        JsPage.call(page.webView, "jsToNativeAction", "{\"type\":\"goBack\"}", null);
        assertTrue(page.isFinishing());
    }
}
