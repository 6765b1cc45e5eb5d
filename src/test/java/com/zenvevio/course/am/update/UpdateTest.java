package com.zenvevio.course.am.update;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvinix.lib.update.service.UpdateAppService;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the app's version, the update dialog (forced or not) and the download of the new version. */
public class UpdateTest extends StandInServerTest {

    @Override
    protected String data() {
        return FrameTesting.with(oneStudent(), "\"appVersion\":{\"versionCode\":700,\"newVersion\":\"7.0.0\","
                + "\"targetSize\":\"1K\",\"updateLog\":\"新功能\",\"apkUrl\":\"{server}/files/home/app-update.apk\",\"minForceUpdate\":600}");
    }

    @Before
    public void logIn() {
        FrameTesting.logIn();
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
    }

    @Test
    public void onlyANewerPublishedVersionIsOffered() {
        assertTrue(check().update);
        assertEquals("7.0.0", check().newVersion);

        server.data().getAsJsonObject("appVersion").addProperty("versionCode", 621);
        assertFalse(check().update);
    }

    @Test
    public void belowTheForcedVersionTheDialogOffersNoLater() {
        server.data().getAsJsonObject("appVersion").addProperty("minForceUpdate", 650);
        DialogFragment dialog = updateDialog();
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.later_update_btn).getVisibility());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void updateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows installs from the app, which a device offers only to an app whose manifest asks for it
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(Arrays.asList(asked).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrameTesting.serveDownloads();
        DialogFragment dialog = updateDialog();

        dialog.getView().findViewById(R.id.again_update_btn).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(UpdateAppService.class, download).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 40 && install == null; i++) {
            Idle.waitFor(250, null);
            install = shadowOf(app).getNextStartedActivity();
        }

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "updatelib/apk/7.0.0.apk");
        assertEquals(new File("stubs/data/files/home/app-update.apk").length(), apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private UpdateVersionDataBean check() {
        AtomicReference<UpdateVersionDataBean> answer = new AtomicReference<>();
        new UpdateVersionUtil(RuntimeEnvironment.getApplication()) {
            @Override
            public void updateVersionData(UpdateVersionDataBean data) {
                answer.set(data);
            }
        }.checkUpdate();
        Idle.settle(null);
        return answer.get();
    }

    /** The update dialog that FrameActivity's dialog queue shows first. */
    private DialogFragment updateDialog() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        return (DialogFragment) frame.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }
}
