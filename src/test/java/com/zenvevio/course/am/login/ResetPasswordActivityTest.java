/*
 * Follows the forgotten-password path from the password screen. The reset screen is started for
 * result, asks the server for a changePwd code, and posts the new password with that code. The
 * server's account then holds the new password as typed, and the user is logged in. The login
 * screen finishes with RESULT_OK only after the reset screen's result is handed back to it.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.zenvevio.course.am.login.LoginScreens.account;
import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.sentCode;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.str;

/** "忘记密码" on the password screen: a code, a new password (sent encrypted), then a login with it. */
public class ResetPasswordActivityTest extends LoginTestBase {

    @Override
    protected String data() {
        // Only the data's one student, whose password account is 13800000001.
        return oneStudent();
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheUserLoggedIn() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(login, "13800000001");
        tap(login, R.id.tv_forget_password);
        ShadowActivity.IntentForResult toReset = shadowOf(login).getNextStartedActivityForResult();
        // Built from the intent the login started; the send tap below settles the looper before
        // the code is read.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset.intent).setup().get();

        tap(reset, R.id.tv_send);
        // The code is read back from the server's smsCodes by number and the changePwd type.
        String code = str(sentCode(server, "13800000001", "changePwd"), "code");
        ((TextView) reset.findViewById(R.id.ev_code)).setText(code);
        ((TextView) reset.findViewById(R.id.ev_password)).setText("newpass123");
        tap(reset, R.id.btn_reset);

        // The server stores the password in the same form as the typed text.
        assertEquals("newpass123", str(account(server, "13800000001"), "password"));
        assertEquals("10001", UserInfoDaoHelper.getUserId());
        assertTrue(reset.isFinishing());
        // Separately built activities don't pass results, so the reset screen's result code is
        // handed to the login by hand.
        shadowOf(login).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
