package com.zenvevio.course.am.testing;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stub.server.StubServer;

/**
 * Base of the app's tests: one stand-in API server per test class on 127.0.0.1, started before the app's
 * Application is created and pointed at by the app's setting, serving the files of stubs/data/files as
 * {server}/files/NAME; each test starts with the data from {@link #data()}.
 * Tests read or change the live data through {@code server.data()}, and let answers arrive with
 * {@link Idle#settle}/{@link Idle#waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerTest {

    private static StubServer shared;

    protected StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        shared = StubServer.fromJson("{}").serveFiles(java.nio.file.Paths.get("stubs/data/files")).start();
        AppServer.pointAppAt(shared.url());
    }

    @AfterClass
    public static void stopServer() {
        if (shared != null) shared.stop();
        shared = null;
    }

    @Before
    public void loadData() throws ReflectiveOperationException {
        server = shared.load(data());
        AppServer.pointAppAt(shared.url());
        // butterknife takes no click until the main looper has run its re-enable message; an earlier test's looper
        // was reset before it ran
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // the shared AI state presenter asks nothing while a request is in flight: one of an earlier test that was never
        // answered (its looper was reset) would keep it from asking again
        AIClassStatePresenter.getPresenter().setRequesting(false);
        // the Application of this test may have been created while ARouter still held the previous test's one
        // (a test class that is not a StandInServerTest does not reset it): set it up again with this one
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        if (hasInit.getBoolean(null)) {
            hasInit.setBoolean(null, false);
            ARouter.init(org.robolectric.RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void dropData() throws ReflectiveOperationException {
        server = null;
        // ARouter sets itself up once per process; the next test's Application sets it up again with itself.
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
    }

    /** The data this test's server holds (the data file format of stubs/data/demo.json). */
    protected String data() {
        return "{}";
    }

    /** A small account list for tests: one student, mobile 13800000001, password study123. */
    protected static String oneStudent() {
        return "{\"accounts\":[{\"mobile\":\"13800000001\",\"password\":\"study123\",\"userid\":\"10001\","
                + "\"stuId\":\"20001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\",\"realName\":\"Test Student\","
                + "\"grade\":\"5\",\"needRSAMobile\":false,\"type\":\"0\"}],"
                + "\"resource\":{\"showLoginClose\":true}}";
    }
}
