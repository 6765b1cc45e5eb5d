/*
 * Checks InviteFriendActivity end to end. It loads the inviteUrl from the student data. Its
 * ZMParentsJsToAndroid interface, called by reflection as page script would, shares a poster and
 * reveals the reward-detail entry. App init, an installed WeChat and storage permissions are all
 * in place before the activity is built.
 */
package com.zenvevio.course.am.webview;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.help.AppInitHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The invite page: its URL from the server, and the page's ZMParentsJsToAndroid calls (share a poster, reward detail). */
public class InviteFriendActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // {server} in inviteUrl must come out as the served address, since the loaded URL is
        // expected to be server.url() plus files/user/invite.html.
        return student("{\"inviteUrl\":\"{server}/files/user/invite.html\"}", null);
    }

    @Test
    public void theInvitePageSharesPostersAndShowsTheRewardDetail() {
        AppInitHelper.initAppForMainProcess();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn();
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        Idle.settle(null);
        assertEquals(server.url() + "files/user/invite.html", JsPage.lastLoaded(invite.webView));

        // The interface is taken from Robolectric's shadow of the underlying
        // android.webkit.WebView. The methods are therefore called on the same object the page's
        // script would reach.
        Object js = shadowOf((android.webkit.WebView) invite.webView.getView()).getJavascriptInterface("ZMParentsJsToAndroid");
        ReflectionHelpers.callInstanceMethod(js, "sharePosters",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"shareType\":\"0\",\"imgUrl\":\"" + server.url() + "files/user/poster.png\"}"));
        Idle.settle(null);
        // The share does not complete in the test, so the expected toast is the share-cancelled
        // text.
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        ReflectionHelpers.callInstanceMethod(js, "nativeRewardDetail",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"rewardDetailUrl\":\"" + server.url() + "files/user/reward.html\"}"));
        Idle.settle(null);
        View rewardDetail = invite.findViewById(R.id.reward_detail);
        // nativeRewardDetail only reveals the entry. The start with the given address in the url
        // extra happens on the click.
        assertEquals(View.VISIBLE, rewardDetail.getVisibility());
        rewardDetail.performClick();
        Intent reward = shadowOf(invite).getNextStartedActivity();
        assertEquals(server.url() + "files/user/reward.html", reward.getStringExtra("url"));
    }
}
