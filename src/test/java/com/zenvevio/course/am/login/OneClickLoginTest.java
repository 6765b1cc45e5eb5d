/*
 * Tests one-click carrier login. The one-click switch is turned on through stored resource data,
 * the phone-state permission is granted and the carrier helper is initialized before each test.
 * The login screen is then opened with or without a carrier token set on JVerificationInterface. A
 * token the server maps to a mobile logs that account in during open and is removed from
 * carrierTokens, so it works only once. With no token no one-click request goes out; an unknown
 * token gets code 0 and a toast, and the common phone check stays. The After step clears the token
 * so it doesn't carry into other tests.
 */
package com.zenvevio.course.am.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.fragment.CheckMobileFragment;
import com.zenvevio.course.am.login.help.JgLoginHelper;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-click carrier login (resource switch on): the carrier's token is exchanged for a session, else common login. */
public class OneClickLoginTest extends LoginTestBase {

    @Override
    protected String data() {
        // Adds a carrierTokens map before the resource object. Only carrier-token-1 is known,
        // mapped to the data's student 13800000001.
        return oneStudent().replace("\"resource\":{", "\"carrierTokens\":{\"carrier-token-1\":\"13800000001\"},\"resource\":{");
    }

    @Before
    public void oneClickSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the switch into the stored resource data under ResourcePresenter's key;
        // openOneClickLoginAfter true turns one-click on.
        PreferencesUtils.putString(ResourcePresenter.RESOURCE_DATA, "{\"openOneClickLoginAfter\":true,\"showLoginClose\":true}");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JgLoginHelper.getInstance().initJg(app); // AppInitHelper, after the privacy consent
    }

    @After
    public void noCarrier() {
        JVerificationInterface.setCarrierToken(null);
    }

    @Test
    public void theCarrierTokenLogsIn() {
        JVerificationInterface.setCarrierToken("carrier-token-1");
        // With a known token the whole login happens inside open: by the time it returns, the
        // exchange has been posted and the screen is finishing.
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        assertEquals("POST zma-stu-login/api/user/oneClickLogin -> 1", lastCall("zma-stu-login/api/user/oneClickLogin"));
        // The server removes the token it exchanged, so it can't log anyone in a second time.
        assertFalse(server.data().getAsJsonObject("carrierTokens").has("carrier-token-1"));
        assertEquals("10001", UserInfoDaoHelper.getUserId());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void withoutACarrierOrWithAnUnknownTokenTheCommonLoginRemains() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // With no token, no one-click request is made and the main login layout with the phone
        // check shows.
        assertNull(lastCall("zma-stu-login/api/user/oneClickLogin"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_main).getVisibility());
        assertTrue(shown(login) instanceof CheckMobileFragment);

        JVerificationInterface.setCarrierToken("carrier-token-9");
        LoginActivity refused = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Code 0 from the server: no user is stored, and the screen stays for code login.
        assertEquals("POST zma-stu-login/api/user/oneClickLogin -> 0", lastCall("zma-stu-login/api/user/oneClickLogin"));
        assertEquals("一键登录失败，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoDaoHelper.get());
        assertFalse(refused.isFinishing());
    }
}
