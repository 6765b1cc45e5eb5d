/*
 * Logs a student in with a password, then replays what the tabs do on a kick-out:
 * SettingActivity.logout followed by LoginActivity.loginResult, called from a plain activity. It
 * checks that the stored user and the access token header are gone and that login was started for
 * result. It then checks that CompleteInfoManager, with no user stored, passes a single null
 * answer.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.UserCompleteInfoBean;
import com.zenvevio.course.am.login.presenter.CompleteInfoManager;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.SettingActivity;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The kick-out of the tabs ("账号不匹配" -> 重新登录): the stored session ends and login opens. */
public class SessionEndTest extends LoginTestBase {

    @Override
    protected String data() {
        // Only the data's one student with its password account.
        return oneStudent();
    }

    @Test
    public void kickOutEndsTheSessionAndOpensLogin() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(login, "13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("study123");
        tap(login, R.id.tv_login);
        // The header token is set, so its reset below shows the logout cleared it.
        assertEquals("t-10001", HeaderParams.mAccessToken);

        // as FrameActivity's "重新登录" does
        Activity tabs = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.logout(tabs);
        LoginActivity.loginResult(tabs);
        Idle.settle(null);

        assertNull(UserInfoDaoHelper.get());
        // The logout sets the token header to an empty string, not null.
        assertEquals("", HeaderParams.mAccessToken);
        ShadowActivity.IntentForResult toLogin = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        // the home tab's check now finds no one logged in
        List<UserCompleteInfoBean> checks = new ArrayList<>();
        CompleteInfoManager manager = new CompleteInfoManager();
        manager.setListener(checks::add);
        // No settling follows, so with no user stored the check delivers its null answer before
        // returning.
        manager.checkUserInfo();
        assertEquals(1, checks.size());
        assertNull(checks.get(0));
    }
}
