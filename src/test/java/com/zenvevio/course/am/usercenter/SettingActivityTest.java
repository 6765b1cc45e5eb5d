/*
 * Covers the settings page. Logout waits for the server's logout call, then checks that the
 * session is gone on the server, in the local row and in the request headers, and that the login
 * page is started. Cache clean writes a real file so the size is non-zero before the clean and 0KB
 * after. The device check is driven step by step, with a microphone shadow that always reports
 * sound and with permissions granted before the tap. The eye-care switch is toggled with no stored
 * user and overlays allowed.
 */
package com.zenvevio.course.am.usercenter;

import android.Manifest;
import android.media.MediaRecorder;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.device.DeviceCheckActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.widget.RoundSurfaceView;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: logout, cache clean, the device check. */
public class SettingActivityTest extends MeTabTest {

    @Override
    protected String data() {
        return student("{}", null);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Idle.settle(null);

        tap(setting, "退出登录");
        tap(dialog(), "确定");
        // the logout call runs on its own thread: its answer may come after the main looper has gone quiet
        for (int i = 0; i < 50 && !server.log().toString().contains("user/logout"); i++) Idle.waitFor(100, null);
        Idle.settle(null);

        // The poll above waits at most 50 × 100 ms = 5 s for the logout request to appear in the
        // log; the log is passed as the message so a failure shows what was called instead.
        assertTrue(server.log().toString(), server.log().contains("POST zma-stu-login/api/user/logout -> 1"));
        JsonObject account = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // The server removes accessToken from the account, so the old token no longer identifies a
        // session.
        assertFalse("the server forgot the session", account.has("accessToken"));
        assertNull(UserInfoDaoHelper.get());
        // The static access-token header is cleared to an empty string, not to null.
        assertEquals("", HeaderParams.mAccessToken);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cacheCleanEmptiesTheCache() throws Exception {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File cached = new File(setting.getCacheDir(), "page.bin");
        // 64 × 1024 zero bytes make the cache clearly non-empty; showCacheSize is called directly
        // so the size text reflects the new file.
        Files.write(cached.toPath(), new byte[64 * 1024]);
        setting.showCacheSize();
        Idle.settle(null);
        TextView size = setting.findViewById(R.id.cache_size);
        assertFalse("0KB".equals(size.getText().toString()));

        tap(setting, "清除缓存");
        tap(dialog(), "确定");
        Idle.settle(null);

        assertEquals("0KB", size.getText().toString());
        // Both the shown size and the file itself are checked, so a page that only reset the label
        // would fail.
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** A microphone that hears the student. */
    @Implements(MediaRecorder.class)
    public static class HeardMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    /**
     * The order of steps matters: record, wait 1 s, stop, confirm that the sound was heard; only
     * then does the camera step show a RoundSurfaceView as the first child of root_layout.
     */
    @Test
    @Config(shadows = HeardMicrophone.class)
    public void theDeviceCheckShowsTheCameraOnceAllowed() {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Permissions are granted after setup but before the tap, so the device check starts with
        // the microphone, storage and camera already allowed.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(setting, "设备检测");
        DeviceCheckActivity check = Robolectric.buildActivity(DeviceCheckActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        Idle.settle(null);

        tap(check, "录音");
        Idle.waitFor(1000, null);
        tap(check, "停止");
        tap(check, "听得到");
        Idle.settle(null);

        RelativeLayout root = check.findViewById(R.id.root_layout);
        assertTrue(root.getChildAt(0) instanceof RoundSurfaceView);
        assertTrue(find(check.getWindow().getDecorView(), "看得到").isShown());
    }

    @Test
    public void theEyeCareSwitchWithNoStoredUserLeavesTheScreenUp() {
        // With overlays allowed and no logIn, turning the switch on must leave the page open; the
        // switch starts off.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Idle.settle(null);
        SwitchButton eyeCare = setting.findViewById(R.id.epmSB);
        assertFalse(eyeCare.isChecked());

        eyeCare.toggle();
        Idle.settle(null);

        assertTrue(eyeCare.isChecked());
        assertFalse(setting.isFinishing());
    }
}
