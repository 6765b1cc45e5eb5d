package com.zenvevio.course.am.publicclass;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.wangyiyun.video.NEVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import static com.zenvevio.course.am.publicclass.PublicClassData.HOUR;
import static com.zenvevio.course.am.publicclass.PublicClassData.PAST;
import static com.zenvevio.course.am.publicclass.PublicClassData.clazz;
import static com.zenvevio.course.am.publicclass.PublicClassData.dialogWith;
import static com.zenvevio.course.am.publicclass.PublicClassData.lesson;
import static com.zenvevio.course.am.publicclass.PublicClassData.recordedClass;
import static com.zenvevio.course.am.publicclass.PublicClassData.tap;
import static com.zenvevio.course.am.publicclass.PublicClassData.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A public class opened from its list: lesson info, sign-up with points, free classes, playing and sharing. */
public class PublicLessonDetailTest extends StandInServerTest {

    private ActivityController<PublicLessonDetailActivity> controller;
    private PublicLessonDetailActivity detail;

    @Override
    protected String data() {
        return PublicClassData.data(500, recordedClass("9001", "数学", "春季"), clazz("9003", "六年级", "语文", "春季", true,
                lesson("90031", "正式课", PAST, PAST + HOUR, null))).toString();
    }

    @Before
    public void onWifiWithVideos() {
        PublicClassData.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // every video address is a ten-minute video to the platform player
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @After
    public void signOut() {
        UserInfoDaoHelper.delete();
    }

    @Test
    public void signingUpWithPointsOpensTheWholeClass() {
        open("9001");
        assertEquals("数学公开课9001", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(withText(window(), "第90012讲"));
        assertTrue("the trial lesson plays", video().mVideoView.isPlaying());
        TextView signUp = detail.findViewById(R.id.btn_type);
        assertEquals("300积分报名", signUp.getText().toString());

        detail.findViewById(R.id.img_share).performClick();
        Idle.waitFor(300, null);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("SharePublicClassDialog"));

        signUp.performClick();
        Idle.waitFor(300, null);
        tap(dialogWith("消耗300积分即可查看全部课程，确认兑换？"), "确定");
        Idle.waitFor(500, null);
        assertNotNull(dialogWith("本次兑换消耗300积分，积分剩余200"));
        assertEquals(200, server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").get("points").getAsInt());
        assertEquals("立即上课", signUp.getText().toString());

        tap(window(), "第90012讲");
        Idle.waitFor(300, null);
        assertTrue("the bought lesson plays", video().mVideoView.isPlaying());
        assertNotNull(withText(window(), "播放中"));
    }

    @Test
    public void signingUpWithoutEnoughPointsIsRefused() {
        server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").addProperty("points", 100);
        open("9001");
        detail.findViewById(R.id.btn_type).performClick();
        Idle.waitFor(300, null);
        tap(dialogWith("消耗300积分即可查看全部课程，确认兑换？"), "确定");
        Idle.waitFor(500, null);
        assertNotNull(withText(dialogWith("积分不足，报名失败"), "报名失败"));
        assertEquals(100, server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").get("points").getAsInt());
        assertFalse(server.data().has("publicClassOrders"));
        assertEquals("300积分报名", ((TextView) detail.findViewById(R.id.btn_type)).getText().toString());
    }

    @Test
    public void aFreeClassJoinsMyLessonsPlaysAndRemembersWhereItStopped() {
        open("9003");
        JsonObject order = server.data().getAsJsonArray("publicClassOrders").get(0).getAsJsonObject();
        assertEquals("9003", order.get("cid").getAsString());
        assertEquals("trial", order.get("type").getAsString());
        TextView play = detail.findViewById(R.id.btn_type);
        assertEquals("立即上课", play.getText().toString());

        play.performClick();
        Idle.waitFor(5000, null);
        assertTrue(video().mVideoView.isPlaying());
        controller.pause().stop();
        Idle.waitFor(300, null);
        JsonObject last = server.data().getAsJsonObject("publicClassProgress").getAsJsonObject("10001").getAsJsonObject("9003");
        assertEquals("90031", last.get("lessonId").getAsString());
        assertTrue(last.get("duration").getAsLong() > 0);
    }

    private void open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicLessonDetailActivity.class).putExtra("cid", cid);
        controller = Robolectric.buildActivity(PublicLessonDetailActivity.class, intent).setup();
        detail = controller.get();
        Idle.waitFor(500, null);
    }

    private View window() {
        return detail.getWindow().getDecorView();
    }

    private NEVideoFragment video() {
        return (NEVideoFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_video);
    }
}
