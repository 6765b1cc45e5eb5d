/*
 * Resets process-wide statics before each login test, marks where the server log stood, and
 * deletes the stored user afterwards. This keeps tests in one JVM from seeing each other's code
 * timers, tap times or logins. lastCall reads only log lines written after that mark.
 */
package com.zenvevio.course.am.login;

import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/**
 * Login tests: each starts as a new app process would, with no code sent and no tap remembered (those live in statics
 * that the tests of one JVM share), and ends logged out.
 */
public abstract class LoginTestBase extends StandInServerTest {

    /**
     * Index in server.log() where this test's requests begin.
     */
    private int logStart;

    @Before
    public void freshProcess() {
        // Dropping the CodeTimerManager singleton forgets any code countdown left by an earlier
        // test.
        ReflectionHelpers.setStaticField(CodeTimerManager.class, "instance", null);
        LoginScreens.nextTapLater();
        logStart = server.log().size();
    }

    @After
    public void logOut() {
        UserInfoDaoHelper.delete();
    }

    /** The last request of this test that the server answered for path ("METHOD path -> code"), or null. */
    protected String lastCall(String path) {
        String last = null;
        for (String line : server.log().subList(logStart, server.log().size())) {
            // Keeps overwriting, so the latest match wins. The space before the path and the " ->
            // " after it keep a longer path that merely contains it from matching.
            if (line.contains(" " + path + " -> ")) last = line;
        }
        return last;
    }
}
