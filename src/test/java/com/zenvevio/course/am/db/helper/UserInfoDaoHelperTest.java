/*
 * Tests UserInfoDaoHelper as the store of the one logged-in user. Each test builds a login answer
 * from JSON with Gson, inserts it with a login time and an optional password, then reads the table
 * back through a fresh greenDAO session, so the assertions check the database and not cached
 * entities. The @After hook deletes the user, so every test starts logged out. One test checks
 * that a second login replaces the first row. The other checks that delete also resets the request
 * headers that LoginDataHelper.handleLogin set.
 */
package com.zenvevio.course.am.db.helper;

import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.google.gson.Gson;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.help.LoginDataHelper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session store: the user of a login answer in the database, one user at a time, cleared on logout. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoHelperTest {

    @After
    public void logOut() {
        // Runs after every test, pass or fail, so a stored user never reaches the next test. In
        // the logout test it runs on an already empty table.
        UserInfoDaoHelper.delete();
    }

    @Test
    public void aLoginIsStoredAsTheOneUser() {
        // The login time is passed as a string and the password as plain text. The assertions
        // below show that the time is stored as a long and the password in encrypted form.
        UserInfoDaoHelper.insert(login("10001", "13800000001"), "1765700000000", "study123");

        List<UserInfoBean> rows = storedRows();
        assertEquals(1, rows.size());
        UserInfoBean row = rows.get(0);
        assertEquals("10001", row.getUserId());
        assertEquals("s-10001", row.getSessionId());
        assertEquals("t-10001", row.getAccessToken());
        assertEquals(1765700000000L, row.getLoginTime());
        // The stored password decrypts back to the input through AES.getDecryptStr, and the next
        // line proves that the stored value is not the plain text itself.
        assertEquals("study123", AES.getDecryptStr(row.getPassword()));
        assertFalse("study123".equals(row.getPassword()));
        assertTrue(UserInfoDaoHelper.isLoginStatus());
        assertEquals("13800000001", UserInfoDaoHelper.getMobile());

        // the next login replaces the user, and the helper answers for the new one
        UserInfoDaoHelper.insert(login("10002", "13800000002"), "1765700001000", null);
        // Still one row after the second insert: the earlier user is replaced rather than kept
        // beside the new one, and a null password is accepted.
        rows = storedRows();
        assertEquals(1, rows.size());
        assertEquals("10002", rows.get(0).getUserId());
        // getAccessToken and getMobile answer from the current row, so they follow the replacement
        // to user 10002.
        assertEquals("t-10002", UserInfoDaoHelper.getAccessToken());
        assertEquals("13800000002", UserInfoDaoHelper.getMobile());
    }

    @Test
    public void logoutClearsTheUserAndTheRequestSession() {
        LoginBean bean = login("10001", "13800000001");
        // handleLogin runs first, so HeaderParams holds this user's token before the insert and
        // delete has header values to clear.
        LoginDataHelper.handleLogin(bean);
        UserInfoDaoHelper.insert(bean, "1765700000000", "study123");
        assertEquals("t-10001", HeaderParams.mAccessToken);

        UserInfoDaoHelper.delete();

        assertEquals(0, storedRows().size());
        // After delete, get returns null and getAccessToken gives an empty string rather than
        // null.
        assertNull(UserInfoDaoHelper.get());
        assertFalse(UserInfoDaoHelper.isLoginStatus());
        assertEquals("", UserInfoDaoHelper.getAccessToken());
        // delete also empties the shared static header fields, so a request after logout carries
        // neither the old token nor the old session.
        assertEquals("", HeaderParams.mAccessToken);
        assertEquals("", HeaderParams.mSessionId);
    }

    /** A login answer as the server sends it. */
    private static LoginBean login(String userId, String mobile) {
        // For userId 10001 the session id becomes s-10001 and the token t-10001, which are the
        // values the assertions above expect.
        return new Gson().fromJson("{\"userid\":\"" + userId + "\",\"sessionid\":\"s-" + userId + "\",\"accessToken\":\"t-"
                + userId + "\",\"mobile\":\"" + mobile + "\",\"needRSAMobile\":false,\"grade\":\"5\",\"type\":\"0\"}",
                LoginBean.class);
    }

    /** The rows as the database holds them (a session without greenDAO's entity cache). */
    private static List<UserInfoBean> storedRows() {
        return DaoManager.getDaoMaster().newSession(IdentityScopeType.None).getUserInfoBeanDao().loadAll();
    }
}
