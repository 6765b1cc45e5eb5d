package com.zenvevio.course.am.webview;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.activeandroid.query.Delete;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity page (brandCloseWebView.postMessage): the page that the screen was opened with logs the new user in. */
public class ActiveWebActivityTest extends StandInServerTest {

    private static final String LOGIN = "POST zma-stu-login/api/user/login -> 1";

    @Override
    protected String data() {
        // an account made by the activity page's server side
        return "{\"accounts\":[{\"mobile\":\"13900001234\",\"password\":\"hello1234\",\"userid\":\"10002\",\"sessionid\":\"s-10002\","
                + "\"accessToken\":\"t-10002\",\"realName\":\"New Student\",\"grade\":\"5\",\"needRSAMobile\":false,\"type\":\"0\"}]}";
    }

    @After
    public void logOut() {
        UserInfoDaoHelper.delete();
        new Delete().from(UserTable.class).execute();
    }

    @Test
    public void onlyThePageOfTheActivitysOwnHostLogsIn() {
        String activityPage = server.url() + "files/user/activity.html";
        ActiveWebActivity active = Robolectric.buildActivity(ActiveWebActivity.class,
                new Intent().putExtra(ActiveWebActivity.URL, activityPage)).setup().get();
        WebView web = active.findViewById(com.zenvevio.course.am.R.id.web_active);
        WebViewClient client = shadowOf(web).getWebViewClient();
        Object js = shadowOf(web).getJavascriptInterface("brandCloseWebView");

        // a link leads to a page of another site, which calls the bridge
        client.onPageStarted(web, "https://elsewhere.example/page.html", null);
        ReflectionHelpers.callInstanceMethod(js, "postMessage", ReflectionHelpers.ClassParameter.from(String.class, "13900001234"));
        Idle.settle(null);
        assertFalse(server.log().toString(), server.log().contains(LOGIN));
        assertFalse(active.isFinishing());

        // back on the activity page
        client.onPageStarted(web, activityPage, null);
        ReflectionHelpers.callInstanceMethod(js, "postMessage", ReflectionHelpers.ClassParameter.from(String.class, "13900001234"));
        Idle.settle(null);
        assertTrue(server.log().toString(), server.log().contains(LOGIN));
        assertTrue(active.isFinishing());
    }
}
