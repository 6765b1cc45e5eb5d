/*
 * Covers SMS-code login reached from the password screen. The LoginScreens helpers open
 * LoginActivity, pass the phone check and tap through to the code fragment, and the code the
 * server recorded for the number is read back. Every test starts with askForACode, so one sendCode
 * call has already happened. sentCode returns the server's record for the number and purpose, and
 * tests read or edit its code, expiresAt and sentAt to steer the next call. lastCall shows each
 * request with its result, 1 when a code went out and 0 when it was refused.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.fragment.CodeLoginFragment;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.sentCode;
import static com.zenvevio.course.am.login.LoginScreens.shown;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static com.zenvevio.course.am.login.LoginScreens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.str;

/** SMS-code login from the password screen: captcha, the code the server sent, its cool-down and its refusals. */
public class CodeLoginTest extends LoginTestBase {

    private static final String MOBILE = "13800000001";

    @Override
    protected String data() {
        return oneStudent();
    }

    /** From the phone check to the password screen, then "验证码登录": a login code is sent behind the captcha. */
    private LoginActivity askForACode() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(login, MOBILE);
        tap(login, R.id.tv_code_login);
        // The code fragment must have replaced the password one before any code is typed or
        // resent.
        assertTrue(shown(login) instanceof CodeLoginFragment);
        return login;
    }

    @Test
    public void theSentCodeLogsIn() {
        LoginActivity login = askForACode();
        assertEquals("POST zma-stu-login/api/user/sendCode -> 1", lastCall("zma-stu-login/api/user/sendCode"));
        // The code is taken from the server's record for this number and purpose, not from the
        // screen.
        String code = str(sentCode(server, MOBILE, "login"), "code");

        typeCode(login, code);

        assertEquals("10001", UserInfoDaoHelper.getUserId());
        assertEquals("t-10001", HeaderParams.mAccessToken);
        // After a successful login the record is gone, so the same code cannot be used again.
        assertNull("a code is good once", sentCode(server, MOBILE, "login"));
        assertTrue(login.isFinishing());
        // The activity finishes with RESULT_OK, which is how its caller learns that the login
        // succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongOrExpiredCodeIsRefused() {
        LoginActivity login = askForACode();
        JsonObject sent = sentCode(server, MOBILE, "login");
        String code = str(sent, "code");

        // The wrong code is derived from the right one: add 1, wrap at 1,000,000, then pad to six
        // digits, so 999999 becomes 000000. It always differs from the right code yet keeps its
        // format.
        typeCode(login, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoDaoHelper.get());

        // expiresAt 0 puts the expiry in the past, so the right code is now refused and the screen
        // stays open.
        sent.addProperty("expiresAt", 0);
        typeCode(login, code);
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoDaoHelper.get());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aCodeAskedAgainTooSoonIsRefused() {
        LoginActivity login = askForACode();
        TextView resend = login.findViewById(R.id.tv_send_code);
        assertTrue(resend.getText().toString().endsWith("秒后重新获取"));
        // Right after sending, the resend label counts down and is not clickable.
        assertFalse(resend.isClickable());
        long firstSent = sentCode(server, MOBILE, "login").get("sentAt").getAsLong();

        // The tap still sends a request, but the server refuses it (result 0) and leaves sentAt
        // unchanged.
        tap(login, R.id.tv_send_code);
        assertEquals("POST zma-stu-login/api/user/sendCode -> 0", lastCall("zma-stu-login/api/user/sendCode"));
        assertEquals(firstSent, sentCode(server, MOBILE, "login").get("sentAt").getAsLong());

        // a minute later the server sends a new one
        sentCode(server, MOBILE, "login").addProperty("sentAt", firstSent - 60_000);
        // Once sentAt is a minute older, the next request goes through and records a new sent
        // time.
        tap(login, R.id.tv_send_code);
        assertEquals("POST zma-stu-login/api/user/sendCode -> 1", lastCall("zma-stu-login/api/user/sendCode"));
        assertNotEquals(firstSent - 60_000, sentCode(server, MOBILE, "login").get("sentAt").getAsLong());
    }
}
