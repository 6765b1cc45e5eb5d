/*
 * Checks two background jobs of FrameActivity. First, the welcome picture from the server data is
 * recorded in preferences and fetched by UpdateWelPageService into the app's external files.
 * Second, a connectivity broadcast on mobile data pauses a stored lesson download and shows a
 * toast. The service and the broadcast are driven by hand, since Robolectric runs no started
 * service by itself. @After also removes the lesson rows, so the stored lesson does not reach
 * other tests.
 */
package com.zenvevio.course.am.framework;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyvozo.lib.basic.utils.MD5;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the main frame does in the background: the next start's welcome picture, downloads paused on mobile data. */
public class FrameBackgroundTest extends StandInServerTest {

    @Override
    protected String data() {
        return FrameTesting.with(oneStudent(), "\"welcomePicture\":{\"verticalUrl\":\"{server}/files/welcome.png\","
                + "\"expiryStartDate\":\"2020-01-01\",\"expiryEndDate\":\"2099-12-31\",\"countdownTimeForStartPage\":\"3000\"}");
    }

    @Before
    public void logIn() {
        FrameTesting.logIn();
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
        LessonInfoDaoHelper.deleteAll();
    }

    @Test
    public void welcomePictureOfTheDataIsDownloadedForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrameTesting.serveDownloads();
        Robolectric.buildActivity(FrameActivity.class).setup();
        // Waits 2.5 s for the frame's background requests for the welcome picture to finish.
        Idle.waitFor(2500, null);

        String url = server.url() + "files/welcome.png";
        // The picture's full URL must be stored in welPicInfo for the next start.
        assertTrue(PreferencesUtils.getString("welPicInfo").contains(url));
        Intent download;
        // The frame may start several services; the loop skips ahead to the UpdateWelPageService
        // one.
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!UpdateWelPageService.class.getName().equals(download.getComponent().getClassName()));
        // Delivers the recorded Intent with flags 0 and start id 1, which runs the download in the
        // created service.
        Robolectric.buildService(UpdateWelPageService.class, download).create().startCommand(0, 1);
        // The file is named by the MD5 of the URL plus .jpg, whatever format the source has.
        File picture = new File(app.getExternalFilesDir("welcomepage"), MD5.getStringMD5(url) + ".jpg");
        // Polls at most 40 times 250 ms, about 10 s.
        for (int i = 0; i < 40 && !picture.exists(); i++) Idle.waitFor(250, null);
        // The downloaded file must have the same length as stubs/data/files/welcome.png.
        assertEquals(new File("stubs/data/files/welcome.png").length(), picture.length());
    }

    @Test
    public void onMobileDataWaitingDownloadsArePaused() {
        // A lesson row with state 1 for the logged-in student is stored before the frame starts.
        LessonInfoBean lesson = new LessonInfoBean();
        lesson.setUid("L-1");
        lesson.setUserId("10001");
        lesson.setState(1);
        LessonInfoDaoHelper.insertOrReplace(lesson);
        // the student has not agreed to mobile data yet (the consent lives in a singleton an earlier test may have set)
        NetworkCheckPresenter.getInstance().hasAgree4G = false;
        // granted on install (a normal permission the manifest asks for); Robolectric grants none by itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Robolectric.buildActivity(FrameActivity.class).setup();
        Idle.settle(null);

        // On Robolectric's default network, mobile data, this broadcast reports a mobile
        // connection.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Idle.settle(null);
        assertEquals("检测到当前网络状态为3G/4G网络，已帮您暂停下载", ShadowToast.getTextOfLatestToast());
        // After the pause, the stored row's download state is 4.
        assertEquals(4, LessonInfoDaoHelper.get("L-1").getDownloadState());
    }
}
