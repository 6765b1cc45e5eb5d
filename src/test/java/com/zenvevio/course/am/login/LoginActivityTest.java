/*
 * Exercises LoginActivity end to end against the stub server, with two extra accounts added to the
 * one-student data. One test enters from a login-gated tab entry and checks the whole success
 * path: the stored user, the request headers, the has_login flag, the start of the saved entry and
 * RESULT_OK. Another test reaches the tabs' greeting after that. Other tests cover refusals (wrong
 * password, unknown number, empty field, unticked agreement, stopped account) and how the phone
 * check routes each kind of number. The last test covers the back stack and the exit dialog. Every
 * step goes through the LoginScreens helpers, which settle the looper after each tap.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.fragment.CheckMobileFragment;
import com.zenvevio.course.am.login.fragment.CodeLoginFragment;
import com.zenvevio.course.am.login.fragment.CodeRegisterFragment;
import com.zenvevio.course.am.login.fragment.PasswordLoginFragment;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.sentCode;
import static com.zenvevio.course.am.login.LoginScreens.shown;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen from a login-gated entry of the tabs: phone check, password login, back stack and exit. */
public class LoginActivityTest extends LoginTestBase {

    @Override
    protected String data() {
        // Puts two accounts before the data's existing one. 13800000002 has no password, so the
        // phone check routes it to code login. 13800000003 has a password and a disabledReason,
        // whose text comes back as the refusal. 13800000001 from oneStudent remains the password
        // account.
        return oneStudent().replace("\"accounts\":[", "\"accounts\":["
                + "{\"mobile\":\"13800000002\",\"userid\":\"10002\",\"type\":\"0\"},"
                + "{\"mobile\":\"13800000003\",\"password\":\"study123\",\"userid\":\"10003\",\"disabledReason\":\"该账号已停用\"},");
    }

    @Test
    public void gatedEntryOfTheTabsLeadsToLoginAndOnToTheEntryAfterPasswordLogin() {
        // Opening the 公开课 tab and tapping my_course needs a login, so the tabs start LoginActivity
        // and put the entry's class name under INTENT_CLASS_NAME.
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        LoginScreens.tapText(frame, "公开课");
        tap(frame, R.id.my_course);
        Intent toLogin = LoginScreens.started(frame, LoginActivity.class);
        // Kept to compare with the activity the login starts once it succeeds.
        String entry = toLogin.getStringExtra(LoginActivity.INTENT_CLASS_NAME);
        assertNotNull(entry);

        LoginActivity login = open(toLogin);
        assertTrue(shown(login) instanceof CheckMobileFragment);
        checkMobile(login, "13800000001");
        assertEquals("POST zma-stu-login/api/user/checkMobile -> 1", lastCall("zma-stu-login/api/user/checkMobile"));
        assertTrue(shown(login) instanceof PasswordLoginFragment);
        ((TextView) login.findViewById(R.id.et_password)).setText("study123");
        tap(login, R.id.tv_login);

        // A successful password login stores the user row and copies the session id and token into
        // HeaderParams, which later requests send.
        assertEquals("10001", UserInfoDaoHelper.getUserId());
        assertEquals("s-10001", HeaderParams.mSessionId);
        assertEquals("t-10001", HeaderParams.mAccessToken);
        assertTrue(PreferencesUtils.getBoolean("has_login", false));
        assertEquals(entry, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The login ends itself with RESULT_OK after starting the saved entry, rather than leaving
        // the user on the login stack.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // the tabs, told of the login, greet the student
        LoginScreens.tapText(frame, "首页");
        // The home tab's greeting ends with ",Test Student". Finding it shows the tabs learned of
        // the login without being rebuilt.
        assertNotNull(LoginScreens.shownText(frame, t -> t.toString().endsWith(",Test Student")));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndAnUnknownPhone() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(login, "13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("wrong1234");
        tap(login, R.id.tv_login);
        // A wrong password stores no user and keeps the password screen open, so the user can try
        // again.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoDaoHelper.get());
        assertTrue(shown(login) instanceof PasswordLoginFragment);
        assertFalse(login.isFinishing());

        // a screen that asks for the password of a number it holds (LoginActivity.loginCheck)
        Intent check = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.LOGIN_EXTRA_TYPE, LoginActivity.TYPE_CHECK)
                .putExtra(LoginActivity.LOGIN_EXTRA_MOBILE, "13900000009");
        // TYPE_CHECK with a mobile opens with the password field ready for that number; the server
        // doesn't know 13900000009, so the refusal is about the number, not the password.
        LoginActivity unknown = open(check);
        ((TextView) unknown.findViewById(R.id.et_password)).setText("study123");
        tap(unknown, R.id.tv_login);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoDaoHelper.get());
    }

    @Test
    public void phoneCheckSendsEachNumberItsWay() {
        // not registered: a register code is sent, the registration screen follows
        LoginActivity newcomer = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(newcomer, "13900000009");
        // sentCode looks up the code the server stored for this number and type; non-null proves a
        // register code was requested during the phone check.
        assertNotNull(sentCode(server, "13900000009", "register"));
        assertTrue(shown(newcomer) instanceof CodeRegisterFragment);

        // registered without a password: a login code is sent, the code login follows
        LoginActivity noPassword = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(noPassword, "13800000002");
        assertNotNull(sentCode(server, "13800000002", "login"));
        assertTrue(shown(noPassword) instanceof CodeLoginFragment);

        // the agreement links open their pages
        LoginActivity fresh = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        TextView item = fresh.findViewById(R.id.tv_item);
        // The agreement line carries exactly two clickable spans; the second opens
        // PrivacyPermissionWebActivity with the privacy page's title and URL extras.
        ClickableSpan[] links = ((Spanned) item.getText()).getSpans(0, item.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(item);
        Intent page = shadowOf(fresh).getNextStartedActivity();
        assertEquals(PrivacyPermissionWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("URL").endsWith("privacy-agreement.html"));
    }

    @Test
    public void phoneCheckRefusesAnEmptyFieldAnUntickedAgreementAndAStoppedAccount() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Log size before any tap, so the check further down only looks at requests made by these
        // taps.
        int calls = server.log().size();
        View next = login.findViewById(R.id.tv_register);
        // The next button is disabled while the phone field is empty, but performClick still runs
        // its listener, which answers with the phone-number hint.
        assertFalse(next.isEnabled());
        tap(login, R.id.tv_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        assertTrue(next.isEnabled());
        // The earlier tap came within 2 s of real time, so without this reset the second tap would
        // count as a double tap and be dropped.
        LoginScreens.nextTapLater();
        tap(login, R.id.tv_register);
        // The agreement box is still unticked, so the check stops before any request: no
        // zma-stu-login path appears in the log after calls.
        assertEquals("请同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("zma-stu-login/api/user/checkMobile"));
        assertTrue(server.log().subList(calls, server.log().size()).stream().noneMatch(c -> c.contains("zma-stu-login")));

        // checkMobile ticks the box itself. The stopped account's disabledReason comes back as the
        // toast, and the phone check stays shown.
        checkMobile(login, "13800000003");
        assertEquals("该账号已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(login) instanceof CheckMobileFragment);
    }

    @Test
    public void backGoesToThePhoneCheckThenAsksBeforeLeaving() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The close button shows only on the phone check. It goes away on the password screen and
        // comes back when back returns to the phone check.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_close).getVisibility());
        checkMobile(login, "13800000001");
        assertEquals(View.GONE, login.findViewById(R.id.iv_close).getVisibility());

        // The first back pops the password fragment rather than leaving the screen.
        login.onBackPressed();
        assertTrue(shown(login) instanceof CheckMobileFragment);
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_close).getVisibility());

        // On the phone check, back opens an exit dialog instead of finishing. Its left button
        // finishes the screen and stores isLoginFirstInstall as false.
        login.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(login.isFinishing());
        exit.findViewById(R.id.tv_left).performClick();
        assertTrue(login.isFinishing());
        assertFalse(PreferencesUtils.getBoolean("isLoginFirstInstall", true));
    }
}
