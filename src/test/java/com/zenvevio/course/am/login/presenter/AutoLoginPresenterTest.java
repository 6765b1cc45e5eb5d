/*
 * Checks how AutoLoginPresenter treats a session already stored on the device. Each test first
 * writes a user through UserInfoDaoHelper and sets HeaderParams from it, then calls autoLogin and
 * settles the looper. In the renewed case, the session id the server now holds for the single
 * seeded account must match the database row, the helper's getter and the request header. In the
 * refused case, all of them must keep the old values. The user row is deleted after each test, so
 * the next test starts without a stored login.
 */
package com.zenvevio.course.am.login.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static stub.server.StubServer.str;

/** Auto-login at start (WelcomeActivity, a stored user): the stored session is renewed, or kept when refused. */
public class AutoLoginPresenterTest extends StandInServerTest {

    @Override
    protected String data() {
        // One seeded account; the tests read its current session id back from server.data().
        return oneStudent();
    }

    @After
    public void logOut() {
        UserInfoDaoHelper.delete();
    }

    @Test
    public void storedSessionIsRenewedAndCarriedByLaterRequests() {
        startWithStoredSession("s-10001", "t-10001");

        new AutoLoginPresenter(RuntimeEnvironment.getApplication()).autoLogin();
        Idle.settle(null);

        String renewed = str(account(), "sessionid");
        // The server must have issued a new id, so the equalities below prove the presenter wrote
        // the new id back rather than keeping the old one.
        assertNotEquals("s-10001", renewed);
        assertEquals(renewed, storedUser().getSessionId());
        assertEquals(renewed, UserInfoDaoHelper.getSessionId());
        assertEquals(renewed, HeaderParams.mSessionId);
        // Only the session id is renewed; the access token stays as stored.
        assertEquals("t-10001", HeaderParams.mAccessToken);
    }

    @Test
    public void refusedSessionStaysStored() {
        startWithStoredSession("s-old", "t-old");

        new AutoLoginPresenter(RuntimeEnvironment.getApplication()).autoLogin();
        Idle.settle(null);

        // (tracker batches of earlier tests may arrive in between)
        assertTrue(server.log().contains("POST zma-stu-login/api/access/autoLogin -> -1"));
        assertEquals("s-old", storedUser().getSessionId());
        assertEquals("t-old", storedUser().getAccessToken());
        assertEquals("s-old", HeaderParams.mSessionId);
        // The server's account keeps its own session, so the stale s-old was never taken into it.
        assertEquals("s-10001", str(account(), "sessionid"));
    }

    /** A user stored by an earlier login, and the headers set from it as WelcomeActivity.onCreate does. */
    private static void startWithStoredSession(String sessionId, String accessToken) {
        LoginBean bean = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"" + sessionId + "\",\"accessToken\":\""
                + accessToken + "\",\"mobile\":\"13800000001\",\"grade\":\"5\"}", LoginBean.class);
        UserInfoDaoHelper.insert(bean, "1765700000000", null);
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
    }

    private static UserInfoBean storedUser() {
        // IdentityScopeType.None makes the query read the row from the database instead of an
        // identity cache, so values written by the presenter are seen.
        return DaoManager.getDaoMaster().newSession(IdentityScopeType.None).getUserInfoBeanDao().queryBuilder().unique();
    }

    private JsonObject account() {
        return server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }
}
