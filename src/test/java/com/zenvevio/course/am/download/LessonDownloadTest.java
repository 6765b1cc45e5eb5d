package com.zenvevio.course.am.download;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.mycourses.adapter.CourseSubjectListAdapter;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading an ended lesson from its row: thaw, files from the server into the app's files, the lesson recorded. */
public class LessonDownloadTest extends StandInServerTest {

    @Override
    protected String data() {
        // replaceFirst with "}$" swaps the closing brace of oneStudent() for a courses member plus
        // a new closing brace, so the student's data gains the lesson. Its whiteboard events load
        // courseware cw-9, which has 2 pages, so slides are requested as well.
        return oneStudent().replaceFirst("}$", ",\"courses\":{"
                + "\"courseware\":{\"cw-9\":{\"name\":\"小数的意义\",\"pages\":2}},"
                + "\"lessons\":[{\"userid\":\"10001\",\"id\":9,\"lessonUID\":\"L-9\",\"type\":\"正式课\",\"subject\":\"math\","
                + "\"subjectText\":\"数学\",\"keyPoint\":\"小数的意义\",\"start\":\"-2d 19:00\",\"minutes\":60,\"fileType\":1,"
                + "\"courseware\":[\"cw-9\"],\"filesDown\":true,"
                + "\"events\":{\"duration\":60000,\"whiteboard\":[[0,[0,0,1,\"!load-slides\",[\"cw-9\",0,1.3]]],"
                + "[1000,[0,0,2,\"!switch-slide\",[1]]]]}}]}}");
    }

    @Before
    public void userGrantsStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must come before any download starts, or the app's bind to the download service would
        // receive no binder.
        DownloadTests.serveDownloads();
        CourseTests.logIn();
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    @Test
    public void aDownloadThatFailsIsResumedAndCompletes() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        RecyclerView list = frame.findViewById(R.id.rv_list);
        // The lesson's row is at the end of the list. Scrolling there lays the row out, so
        // findViewById below can reach its download button.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Idle.settle(null);

        // the file server fails: the row's lesson is marked failed and the student is told
        View download = list.findViewById(R.id.tv_down);
        assertEquals("下载", ((TextView) download).getText().toString());
        download.performClick();
        settleDownloads();
        // The whole server log is the assertion message, so a failure shows every request. While
        // filesDown is set, the events file answers 500.
        assertTrue(server.log().toString(), server.log().contains("GET L-9/events.json -> 500"));
        // the service reports the failure on its own thread
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Idle.waitFor(500, null);
        }
        assertEquals("当前课程下载失败，请重新尝试哦", ShadowToast.getTextOfLatestToast());
        // The adapter's own bean is read, not reloaded, to show that the list holds the failed
        // state 5. The next line checks that the stored record holds the same value.
        LessonInfoBean row = ((CourseSubjectListAdapter) list.getAdapter()).getAlreadyList().get(0);
        assertEquals(5, row.getDownloadState());
        assertEquals(5, LessonInfoDaoHelper.get("L-9").getDownloadState());

        // the server is back: tapping the row again resumes the download, which completes
        server.data().getAsJsonObject("courses").getAsJsonArray("lessons").get(0).getAsJsonObject().remove("filesDown");
        // The same button is tapped again, and the download starts anew from its failed state.
        download.performClick();
        settleDownloads();
        assertTrue(server.log().toString(), server.log().contains("GET L-9/events.json -> 1"));
        assertTrue(server.log().toString(), server.log().contains("GET cw-9/slide-1.png -> 1"));
        assertTrue(LessonInfoDaoHelper.isCompleted("L-9"));
        // The row object read before the retry now holds 3, so the adapter's bean was updated in
        // place and not only the stored record.
        assertEquals(3, row.getDownloadState());
        // The lesson's events file must exist at the path that DownloadTaskBean derives for L-9,
        // and it must not be empty.
        File json = new File(DownloadTaskBean.getDownloadJsonPath("L-9"));
        assertTrue(json.getPath(), json.length() > 0);
    }

    /**
     * Lets a tapped download run. It settles the main looper, confirms the mobile-data prompt with
     * its 继续播放 button when that latest dialog is showing, then waits 3 s for the download
     * service's own threads.
     */
    private static void settleDownloads() {
        Idle.settle(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && CourseTests.texts(dialog.getWindow().getDecorView()).contains("继续播放")) {
            CourseTests.tap(dialog.getWindow().getDecorView(), "继续播放");
        }
        Idle.waitFor(3000, null);
    }
}
