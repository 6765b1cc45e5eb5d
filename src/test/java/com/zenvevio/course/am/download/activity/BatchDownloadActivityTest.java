package com.zenvevio.course.am.download.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.RxBus;
import com.google.gson.Gson;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownloadTests;
import com.zenvevio.course.am.download.adapter.DownloadedListAdapter;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Batch download from the 1对1 tab, then the offline centre lists the downloaded lessons and plays one offline. */
public class BatchDownloadActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        return oneStudent().replaceFirst("}$", ",\"courses\":{"
                + "\"subjects\":{\"math\":{\"text\":\"数学\",\"color\":\"#5B8CFF\"}},"
                + "\"courseware\":{\"cw-9\":{\"name\":\"小数的意义\",\"pages\":2}},"
                + "\"lessons\":[" + lesson(7, "-2d 19:00") + "," + lesson(8, "-4d 19:00") + "]}}");
    }

    private static String lesson(int id, String start) {
        return "{\"userid\":\"10001\",\"id\":" + id + ",\"lessonUID\":\"L-" + id + "\",\"type\":\"正式课\",\"subject\":\"math\","
                + "\"subjectText\":\"数学\",\"keyPoint\":\"第" + id + "课\",\"start\":\"" + start + "\",\"minutes\":60,\"fileType\":1,"
                + "\"courseware\":[\"cw-9\"],\"events\":{\"duration\":60000,\"whiteboard\":[[0,[0,0,1,\"!load-slides\",[\"cw-9\",0,1.3]]]]}}";
    }

    @Before
    public void userGrantsStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadTests.serveDownloads();
        // the device decodes any lesson audio as one minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CourseTests.logIn();
    }

    @After
    public void logOut() {
        // the stored lessons go while the student is still known: they are stored per student
        LessonInfoDaoHelper.deleteAll();
        CourseTests.logOut();
    }

    @Test
    public void chosenLessonsAreDownloadedAndListedInTheOfflineCentre() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        RecyclerView list = frame.findViewById(R.id.rv_list);
        list.findViewById(R.id.tv_batch).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(BatchDownloadActivity.class.getName(), open.getComponent().getClassName());

        // all ended lessons of the page are chosen and downloaded (on mobile data the student confirms each)
        BatchDownloadActivity batch = Robolectric.buildActivity(BatchDownloadActivity.class, open).setup().get();
        Idle.settle(null);
        batch.findViewById(R.id.tv_choose_all).performClick();
        Idle.settle(null);
        assertEquals("下载（2）", ((TextView) batch.findViewById(R.id.tv_download)).getText().toString());
        batch.findViewById(R.id.tv_download).performClick();
        Idle.waitFor(2000, null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) CourseTests.tap(dialog.getWindow().getDecorView(), "继续播放");
        }
        for (int i = 0; i < 40 && !(LessonInfoDaoHelper.isCompleted("L-7") && LessonInfoDaoHelper.isCompleted("L-8")); i++) {
            Idle.waitFor(500, null);
        }
        assertEquals("已成功加入下载列队", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().toString(), server.log().contains("GET L-8/events.json -> 1"));
        assertTrue(server.log().toString(), server.log().contains("GET L-7/events.json -> 1"));
        assertTrue(LessonInfoDaoHelper.isCompleted("L-8"));
        assertTrue(LessonInfoDaoHelper.isCompleted("L-7"));

        // the offline centre lists them as downloaded, nothing is left downloading
        TextView offline = batch.findViewById(R.id.tv_offline);
        assertEquals("离线中心", offline.getText().toString());
        offline.performClick();
        OfflineCenterActivity centre = Robolectric.buildActivity(OfflineCenterActivity.class,
                shadowOf(batch).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        List<String> texts = CourseTests.texts(centre.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("没有正在下载的课程"));
        CourseTests.tap(centre.getWindow().getDecorView(), "已下载");
        Idle.settle(null);
        texts = CourseTests.texts(centre.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("第8课") && texts.contains("第7课"));

        // a downloaded lesson plays offline: its media stayed when its last task left the dispatcher, its clock runs
        centre.findViewById(R.id.recycler_view).findViewById(R.id.rl_video).performClick();
        ReviewLessonActivity review = Robolectric.buildActivity(ReviewLessonActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        TextView length = review.findViewById(R.id.tv_last);
        for (int i = 0; i < 20 && length.getText().length() == 0; i++) {
            Idle.waitFor(500, null);
        }
        assertNotEquals("音频文件丢失，可能没有声音", ShadowToast.getTextOfLatestToast());
        assertEquals("01:00", length.getText().toString());
        SeekBar position = review.findViewById(R.id.seekbar);
        int early = position.getProgress();
        Idle.waitFor(3000, null);
        assertTrue(early + " -> " + position.getProgress(), position.getProgress() >= early + 2000);

        // both deleted: the offline centre shows that nothing is downloaded
        for (int id : new int[]{R.id.tv_editor, R.id.tv_choose_all, R.id.tv_delete}) {
            centre.findViewById(id).performClick();
            Idle.settle(null);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && CourseTests.texts(dialog.getWindow().getDecorView()).contains("确定")) CourseTests.tap(dialog.getWindow().getDecorView(), "确定");
        }
        Idle.waitFor(500, null);
        texts = CourseTests.texts(centre.findViewById(R.id.load_layout));
        assertTrue(texts.toString(), texts.contains("还没有下载的课程") && !texts.contains("第7课"));
    }

    @Test
    public void aDownloadedLessonWithoutASubjectColourIsListed() {
        OfflineCenterActivity centre = Robolectric.buildActivity(OfflineCenterActivity.class).setup().get();
        LessonInfoBean lesson = new LessonInfoBean();
        lesson.setKeyPoint("第9课");
        lesson.setSubjectText("数学");
        assertTrue(CourseTests.texts(downloadedList(centre, lesson)).contains("第9课"));
    }

    @Test
    public void aDownloadedLessonsCoursewareStaysClosedWhenTheStudentDeclinesMobileData() {
        OfflineCenterActivity centre = Robolectric.buildActivity(OfflineCenterActivity.class).setup().get();
        // its courseware, as the server sent it: a zml document, which needs the network
        LessonInfoBean lesson = new Gson().fromJson("{\"uid\":\"L-7\",\"id\":7,\"keyPoint\":\"第7课\",\"subjectText\":\"数学\","
                + "\"courseDoc\":[{\"name\":\"小数的意义\",\"type\":2,\"zmlDocContent\":\"{}\"}]}", LessonInfoBean.class);
        lesson.setGetFileUrl(true);
        RecyclerView list = downloadedList(centre, lesson);

        // on mobile data the student is asked first, and cancels
        list.findViewById(R.id.rl_kj).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(CourseTests.texts(prompt.getWindow().getDecorView()).contains("继续播放"));
        CourseTests.tap(prompt.getWindow().getDecorView(), "取消");
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    /** The downloaded page's list of this lesson, laid out on a phone's screen. */
    private static RecyclerView downloadedList(OfflineCenterActivity centre, LessonInfoBean lesson) {
        List<LessonInfoBean> lessons = new ArrayList<>();
        lessons.add(lesson);
        RecyclerView list = new RecyclerView(centre);
        list.setLayoutManager(new LinearLayoutManager(centre));
        list.setAdapter(new DownloadedListAdapter(centre, lessons));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aDownloadListedAfterAnEmptyFirstLoadTakesTaps() {
        // nothing is downloading when the offline centre opens on its downloading page
        OfflineCenterActivity centre = Robolectric.buildActivity(OfflineCenterActivity.class,
                new Intent().putExtra(OfflineCenterActivity.INTENT_BOOLEAN_LOADING, true)).setup().get();
        Idle.settle(null);

        // then a paused download is stored, and a delete (as DownLoadPresenter reports one) reloads the page
        LessonInfoBean paused = new LessonInfoBean();
        paused.setUid("L-7");
        paused.setKeyPoint("第7课");
        paused.setSubjectText("数学");
        paused.setState(4);
        LessonInfoDaoHelper.insertOrReplace(paused);
        RxBus.getInstance().send(new DownloadDeleteEvent());
        Idle.settle(null);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertTrue(CourseTests.texts(list).toString(), CourseTests.texts(list).contains("第7课"));

        // in edit mode a tap on its row selects it for deletion
        centre.findViewById(R.id.tv_editor).performClick();
        Idle.settle(null);
        list.getChildAt(0).performClick();
        Idle.settle(null);
        assertEquals("删除（1）", ((TextView) centre.findViewById(R.id.tv_delete)).getText().toString());
        // leaving edit mode lets downloads report their progress again
        centre.findViewById(R.id.tv_editor).performClick();
    }
}
