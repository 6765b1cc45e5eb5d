/*
 * Installs a WeChat package with a fixed signing certificate and registers the WeChat
 * ContentProvider under the SDK's provider authority. A launch request therefore ends in
 * WeChat.query, which keeps its selection arguments in the static launched field. installWeChat
 * clears that field before every test. Each test then launches either directly through
 * WXMiniProgramUtils.jump or through FrameUtil.jumpPage with the "applets" type, and checks the
 * arguments in order: the first value, the mini program name, the path with the user's fields, and
 * a fourth value.
 */
package com.zenvevio.course.am.homepage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat mini program launch through the served WeChat SDK, directly and as the jump hub's "applets" type. */
public class WXMiniProgramUtilsTest extends StandInServerTest {

    /** The WeChat app's certificate, as the WeChat SDK checks it before it sends a request (from the served SDK). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009"
            + "06035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a303806035504"
            + "0b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e74657231103"
            + "00e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b30090"
            + "6035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e313530330603550"
            + "40a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040"
            + "b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e746572311030"
            + "0e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13236"
            + "70bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80d"
            + "b448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d"
            + "446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125c"
            + "e545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f"
            + "6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Stands for the WeChat app's launch entry: keeps the last mini program request it was sent. */
    public static class WeChat extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests read the request
         * through the class. It stays null until a launchWXMiniprogram query arrives.
         */
        static String[] launched;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only queries whose path ends in launchWXMiniprogram are recorded; the null cursor is
            // the whole answer the caller gets.
            if (uri.getPath().endsWith("launchWXMiniprogram")) launched = args;
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Override
    protected String data() {
        return oneStudent();
    }

    @Before
    public void installWeChat() {
        FrameTesting.logIn();
        PackageInfo wechat = new PackageInfo();
        // The SDK looks for WeChat by this package name and checks its signature against
        // WECHAT_CERT, so both are set before any launch.
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The provider is registered after the package is installed, so both exist when a launch
        // runs.
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        // launched is static and would otherwise keep the previous test's request.
        WeChat.launched = null;
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
    }

    @Test
    public void launchCarriesTheMiniProgramAndTheUser() {
        // The path already has a query (week=3), so the user fields must be appended after it with
        // &.
        WXMiniProgramUtils.jump(RuntimeEnvironment.getApplication(), "gh_study", "pages/plan?week=3");
        assertNotNull(WeChat.launched);
        // Only the first four arguments are compared; the third shows user_id 10001, the student's
        // name and channel APP appended to the given path.
        assertEquals(Arrays.asList("YOUR_WX_APP_ID", "gh_study", "pages/plan?week=3&user_id=10001&user_name=Test Student&channel=APP", "0"),
                Arrays.asList(WeChat.launched).subList(0, 4));
    }

    @Test
    public void jumpHubAppletsTypeOpensTheMiniProgramHome() {
        FrameUtil.JumpBean bean = new FrameUtil.JumpBean();
        bean.setJumpType("applets");
        // With openId and no link, the name comes from openId and the path falls back to
        // pages/index/index with the user fields as its first query.
        bean.setOpenId("gh_poster");
        // Called with the application context rather than an activity, so this jump type must work
        // without one.
        FrameUtil.jumpPage(RuntimeEnvironment.getApplication(), bean);
        assertEquals("gh_poster", WeChat.launched[1]);
        assertEquals("pages/index/index?user_id=10001&user_name=Test Student&channel=APP", WeChat.launched[2]);
    }
}
