/*
 * Covers registration by SMS code and the complete-info form, using account data extended with
 * grade and subject lists. The first test reads the code the server stored and types it. It then
 * follows the CompleteInfoActivity started for result; the login finishes with RESULT_OK only
 * after that result is handed back with receiveResult. The other tests seed a logged-in user
 * straight into the DB and HeaderParams, then call CompleteInfoManager.checkUserInfo, which passes
 * each answer to its listener. A session the server refuses yields a single null answer.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.UserCompleteInfoBean;
import com.zenvevio.course.am.login.fragment.CodeRegisterFragment;
import com.zenvevio.course.am.login.presenter.CompleteInfoManager;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.zenvevio.course.am.login.LoginScreens.account;
import static com.zenvevio.course.am.login.LoginScreens.checkMobile;
import static com.zenvevio.course.am.login.LoginScreens.open;
import static com.zenvevio.course.am.login.LoginScreens.sentCode;
import static com.zenvevio.course.am.login.LoginScreens.shown;
import static com.zenvevio.course.am.login.LoginScreens.tap;
import static com.zenvevio.course.am.login.LoginScreens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.str;

/** Registration by SMS code, then completing the student's info (after registration, and from the home tab). */
public class RegistrationTest extends LoginTestBase {

    private static final String NEW_MOBILE = "13900000009";

    @Override
    protected String data() {
        // Gives the picker two grades: 五年级 with 数学 and 英语, and 初一 with 物理. With only a name typed,
        // the first test's assertions show the form saving the first grade and its first subject.
        return oneStudent().replace("\"resource\":{", "\"gradeSubjects\":[{\"grade\":\"五年级\",\"subject\":[\"数学\",\"英语\"]},"
                + "{\"grade\":\"初一\",\"subject\":[\"物理\"]}],\"resource\":{");
    }

    @Test
    public void aNewNumberRegistersAndCompletesItsInfo() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        checkMobile(login, NEW_MOBILE);
        assertTrue(shown(login) instanceof CodeRegisterFragment);

        // The code is read back from the server's smsCodes, so the test doesn't depend on how
        // codes are made. Entering it registers the number and logs it in at once.
        typeCode(login, str(sentCode(server, NEW_MOBILE, "register"), "code"));
        // The live JSON entry, so the realName, grade and weakSubject checks further down see the
        // server's later updates without a new lookup.
        JsonObject account = account(server, NEW_MOBILE);
        assertNotNull(account);
        assertEquals(str(account, "userid"), UserInfoDaoHelper.getUserId());
        assertEquals(str(account, "accessToken"), HeaderParams.mAccessToken);
        // The info screen is started for result, and the login waits for it instead of finishing.
        ShadowActivity.IntentForResult toInfo = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CompleteInfoActivity.class.getName(), toInfo.intent.getComponent().getClassName());
        assertFalse("login waits for the info", login.isFinishing());

        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, toInfo.intent).setup().get();
        Idle.settle(null);
        ((TextView) info.findViewById(R.id.et_name)).setText("小明");
        tap(info, R.id.tv_complete);

        assertEquals("小明", str(account, "realName"));
        assertEquals("五年级", str(account, "grade"));
        assertEquals("数学", str(account, "weakSubject"));
        assertEquals("0", str(account, "type"));
        assertTrue(info.isFinishing());

        // The two activities were built separately, so the info screen's result code is passed
        // back by hand; only then does the login finish with RESULT_OK.
        shadowOf(login).receiveResult(toInfo.intent, shadowOf(info).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aStudentWithoutInfoIsAskedForItFromTheHomeTab() {
        LoginBean student = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"grade\":\"初一\"}", LoginBean.class);
        // Stores the user as if logged in earlier and copies its session id and token into the
        // headers the server checks.
        UserInfoDaoHelper.insert(student, "1765700000000", null);
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
        // The server's account gets grade 初一 too. The info screen then opens on 初一, whose only
        // subject 物理 becomes the weak subject.
        account(server, "13800000001").addProperty("grade", "初一");
        List<UserCompleteInfoBean> checks = new ArrayList<>();
        CompleteInfoManager manager = new CompleteInfoManager();
        manager.setListener(checks::add);

        manager.checkUserInfo();
        Idle.settle(null);
        // The listener appends answers in order, so index 0 is the first check; it asks for the
        // student's info.
        UserCompleteInfoBean asked = checks.get(0);
        assertTrue(asked.isShowCompleteUser());

        // as HomeFragment's title does for an old user
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes the values the check returned, as the home tab does for an old user.
        CompleteInfoActivity.enter(home, true, asked.getStuGrade(), asked.getWeakSubject(), asked.getUserName());
        Intent toInfo = shadowOf(home).getNextStartedActivity();
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, toInfo).setup().get();
        Idle.settle(null);
        ((TextView) info.findViewById(R.id.et_name)).setText("小红");
        tap(info, R.id.tv_complete);
        assertTrue(info.isFinishing());
        assertEquals("物理", str(account(server, "13800000001"), "weakSubject"));

        // A second check after completion no longer asks, and it reports the name just entered.
        manager.checkUserInfo();
        Idle.settle(null);
        assertFalse(checks.get(1).isShowCompleteUser());
        assertEquals("小红", checks.get(1).getUserName());
    }

    @Test
    public void aSessionTheServerNoLongerHoldsIsRefused() {
        // A session id and token the server's accounts don't hold.
        LoginBean stale = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-old\",\"accessToken\":\"t-old\"}", LoginBean.class);
        UserInfoDaoHelper.insert(stale, "1765700000000", null);
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
        List<UserCompleteInfoBean> checks = new ArrayList<>();
        CompleteInfoManager manager = new CompleteInfoManager();
        manager.setListener(checks::add);

        manager.checkUserInfo();
        Idle.settle(null);
        // The server answers -1 for the unknown session, and the manager passes exactly one null
        // instead of an answer.
        assertEquals("GET zma-stu-login/api/user/showCompleteUserInfo -> -1", lastCall("zma-stu-login/api/user/showCompleteUserInfo"));
        assertEquals(1, checks.size());
        assertNull(checks.get(0));
    }
}
