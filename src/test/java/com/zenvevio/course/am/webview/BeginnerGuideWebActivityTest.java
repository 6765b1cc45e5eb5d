/*
 * Checks two web activities. BeginnerGuideWebActivity loads its GUIDE_URL into the layout's
 * web_view. On goBack with data LoginStatus, it starts LoginActivity and finishes.
 * ClassManagementWebActivity loads its url extra with the logged-in token filled in.
 */
package com.zenvevio.course.am.webview;

import android.content.Intent;

import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beginner guide page (in the layout's own web view) and the class-hours page. */
public class BeginnerGuideWebActivityTest extends MeTabTest {

    @Test
    public void theGuideGoesBackToLoginForAVisitor() {
        BeginnerGuideWebActivity guide = Robolectric.buildActivity(BeginnerGuideWebActivity.class,
                new Intent().putExtra(BeginnerGuideWebActivity.GUIDE_URL, server.url() + "files/user/guide.html")).setup().get();
        Idle.settle(null);
        assertEquals(guide.findViewById(com.zenvevio.course.am.R.id.web_view), guide.webView);
        assertEquals(server.url() + "files/user/guide.html", JsPage.lastLoaded(guide.webView));

        // Here goBack carries LoginStatus as plain string data rather than an object. There is no
        // callbackId, so nothing is answered.
        JsPage.call(guide.webView, "jsToNativeAction", "{\"type\":\"goBack\",\"data\":\"LoginStatus\"}", null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theClassHoursPageCarriesTheToken() {
        logIn();
        ClassManagementWebActivity hours = Robolectric.buildActivity(ClassManagementWebActivity.class,
                new Intent().putExtra("url", server.url() + "files/user/class-hours.html?token=")).setup().get();
        Idle.settle(null);
        assertEquals(server.url() + "files/user/class-hours.html?token=t-10001", JsPage.lastLoaded(hours.webView));
    }
}
