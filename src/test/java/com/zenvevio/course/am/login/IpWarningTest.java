/*
 * Drives a password login from a login screen opened to lead on to the tabs, using account data
 * that marks the student as not normal and carries a warning text. It then checks that the tabs
 * show that text once in a dialog and report the user's answer. The stored need_Ip_worn flag links
 * the two screens: the login sets it to "0", and the tabs empty it when they show the warning.
 * Tapping the right button posts the confirmation. Afterwards the server's account holds ipConfirm
 * "1" and no normal field, and the tabs stay open.
 */
package com.zenvevio.course.am.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvevio.course.am.login.LoginScreens.account;
import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.started;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.server.StubServer.str;

/** A login from an unusual place: the tabs warn once after it, and the user's answer goes to the server. */
public class IpWarningTest extends LoginTestBase {

    @Override
    protected String data() {
        // Patches the one-student data as text: the account's closing "type":"0"} gains normal "0"
        // and the warning copy. String.replace leaves the data unchanged when that exact ending is
        // absent, and then no warning would appear.
        return oneStudent().replace("\"type\":\"0\"}", "\"type\":\"0\",\"normal\":\"0\",\"copyWriting\":\"您的账号在异地登录\"}");
    }

    @Test
    public void theWarningAfterLoginIsAnsweredOnce() {
        // With isopenframe "yes", the test expects the login to start FrameActivity, which
        // started() below picks out of the login's started intents.
        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isopenframe", "yes");
        LoginActivity login = open(toLogin); // LoginActivity.loginOpenFrm
        checkMobile(login, "13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("study123");
        tap(login, R.id.tv_login);
        assertEquals("0", PreferencesUtils.getString("need_Ip_worn", ""));

        // The tabs are built from the very intent the login started, so they see whatever extras
        // it passed on. Settling lets the queued warning work finish before the dialog is read.
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, started(login, FrameActivity.class)).setup().get();
        Idle.settle(null);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("您的账号在异地登录", ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        // Showing the warning empties the flag, so a later start of the tabs finds nothing to warn
        // about.
        assertEquals("", PreferencesUtils.getString("need_Ip_worn", ""));

        warning.findViewById(R.id.tv_right).performClick(); // 上报异常
        Idle.settle(null);
        // lastCall only reads this test's log lines, so the confirmation was posted here; "-> 1"
        // is the code the server answered.
        assertEquals("POST zma-stu-login/api/user/login/confirm -> 1", lastCall("zma-stu-login/api/user/login/confirm"));
        assertEquals("1", str(account(server, "13800000001"), "ipConfirm"));
        assertFalse(account(server, "13800000001").has("normal"));
        assertFalse(warning.isShowing());
        assertFalse(frame.isFinishing());
    }
}
