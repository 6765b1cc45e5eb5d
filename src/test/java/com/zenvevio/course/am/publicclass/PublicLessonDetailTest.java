package com.zenvevio.course.am.publicclass;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.wangyiyun.video.NEVideoFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import static com.zenvevio.course.am.publicclass.PublicClassData.FUTURE;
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

    /**
     * Kept so a test can pause and stop the activity after opening it.
     */
    private ActivityController<PublicLessonDetailActivity> controller;
    private PublicLessonDetailActivity detail;

    @Override
    protected String data() {
        // 9003 is a free 六年级 语文 class with one past 正式课. There is no publicClassOrders array yet,
        // which the refusal test checks is still absent afterwards.
        return PublicClassData.data(500, recordedClass("9001", "数学", "春季"), clazz("9003", "六年级", "语文", "春季", true,
                lesson("90031", "正式课", PAST, PAST + HOUR, null))).toString();
    }

    @Before
    public void onWifiWithVideos() {
        PublicClassData.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi NetworkInfo is what ConnectivityManager reports while these
        // tests play videos.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // every video address is a ten-minute video to the platform player
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @After
    public void signOut() {
        // Removes the user stored by signIn so tests do not share a login.
        UserInfoDaoHelper.delete();
    }

    @Test
    public void signingUpWithPointsOpensTheWholeClass() {
        open("9001");
        // The toolbar title is the class's commodityName.
        assertEquals("数学公开课9001", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(withText(window(), "第90012讲"));
        // Before any sign-up, the trial lesson 90011 is the one that plays.
        assertTrue("the trial lesson plays", video().mVideoView.isPlaying());
        TextView signUp = detail.findViewById(R.id.btn_type);
        assertEquals("300积分报名", signUp.getText().toString());
        // clazz set the count to id.hashCode() % 100, so the same expression is recomputed here.
        assertNotNull(withText(window(), "9001".hashCode() % 100 + "人已报名")); // PublicClassData's sign-up count

        detail.findViewById(R.id.img_share).performClick();
        Idle.waitFor(300, null);
        // Sharing shows a dialog fragment under this tag.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("SharePublicClassDialog"));

        signUp.performClick();
        Idle.waitFor(300, null);
        // The confirmation names the class's 300-point price, and 确定 is tapped inside that dialog
        // only.
        tap(dialogWith("消耗300积分即可查看全部课程，确认兑换？"), "确定");
        Idle.waitFor(500, null);
        // 500 − 300 = 200: the receipt dialog and the wallet on the server both show the balance
        // after the exchange.
        assertNotNull(dialogWith("本次兑换消耗300积分，积分剩余200"));
        assertEquals(200, server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").get("points").getAsInt());
        // Once bought, the sign-up button turns into 立即上课.
        assertEquals("立即上课", signUp.getText().toString());

        // The formal lesson 90012 plays only because the class is now bought.
        tap(window(), "第90012讲");
        Idle.waitFor(300, null);
        assertTrue("the bought lesson plays", video().mVideoView.isPlaying());
        assertNotNull(withText(window(), "播放中"));
    }

    @Test
    public void signingUpWithoutEnoughPointsIsRefused() {
        // The wallet is cut to 100, below the 300-point price, before the activity loads it.
        server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").addProperty("points", 100);
        open("9001");
        detail.findViewById(R.id.btn_type).performClick();
        Idle.waitFor(300, null);
        tap(dialogWith("消耗300积分即可查看全部课程，确认兑换？"), "确定");
        Idle.waitFor(500, null);
        // A refused sign-up leaves the wallet at 100, creates no order array and keeps the
        // button's price text.
        assertNotNull(withText(dialogWith("积分不足，报名失败"), "报名失败"));
        assertEquals(100, server.data().getAsJsonObject("publicClassWallets").getAsJsonObject("10001").get("points").getAsInt());
        assertFalse(server.data().has("publicClassOrders"));
        assertEquals("300积分报名", ((TextView) detail.findViewById(R.id.btn_type)).getText().toString());
    }

    @Test
    public void aFreeClassJoinsMyLessonsPlaysAndRemembersWhereItStopped() {
        open("9003");
        // Merely opening a free class records a trial order for it. No button is tapped first.
        JsonObject order = server.data().getAsJsonArray("publicClassOrders").get(0).getAsJsonObject();
        assertEquals("9003", order.get("cid").getAsString());
        assertEquals("trial", order.get("type").getAsString());
        TextView play = detail.findViewById(R.id.btn_type);
        assertEquals("立即上课", play.getText().toString());

        play.performClick();
        // The long wait lets playback get going so that a nonzero position can be saved.
        Idle.waitFor(5000, null);
        assertTrue(video().mVideoView.isPlaying());
        // Pausing and stopping the activity is what reports progress. The server keeps it under
        // publicClassProgress, then the userid, then the class id, with the lesson id and a
        // positive duration.
        controller.pause().stop();
        Idle.waitFor(300, null);
        JsonObject last = server.data().getAsJsonObject("publicClassProgress").getAsJsonObject("10001").getAsJsonObject("9003");
        assertEquals("90031", last.get("lessonId").getAsString());
        assertTrue(last.get("duration").getAsLong() > 0);
    }

    @Test
    public void aLiveLessonPlaysAndItsChatReachesEveryoneInTheRoom() throws Exception {
        // A second account gives the other socket a userid and token that the server accepts.
        server.data().getAsJsonArray("accounts").add(JsonParser.parseString("{\"userid\":\"10002\",\"stuId\":\"20002\","
                + "\"accessToken\":\"t-10002\",\"sessionid\":\"s-10002\",\"realName\":\"同学乙\"}"));
        // A lesson from PAST to FUTURE with a pull URL counts as live. The order makes 10001 its
        // owner, so it plays without a sign-up.
        server.data().getAsJsonArray("publicClasses").add(clazz("9002", "五年级", "英语", "暑期", false,
                lesson("90021", "正式课", PAST, FUTURE, "https://live.example/90021.flv")));
        server.data().add("publicClassOrders", JsonParser.parseString("[{\"userid\":\"10001\",\"cid\":\"9002\",\"type\":\"bought\"}]"));
        open("9002");
        Idle.waitFor(2000, null);
        assertTrue("the live stream plays", video().mVideoView.isPlaying());

        // another student in the same lesson's room writes; the student here answers
        List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessons = ReflectionHelpers.getField(detail, "lessons");
        LessonDetailBean.EnterChatBean room = lessons.get(0).getEnterChatRoomInfoDto();
        IO.Options options = new IO.Options();
        // The query joins the same room as the activity, as student 10002.
        options.query = "openid=10002&token=t-10002&roomid=" + room.getNewChatroomId();
        Socket other = IO.socket(room.getChatRoomAdd(), options);
        // A CopyOnWriteArrayList is used because the listener runs on the socket's thread while
        // the test thread reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        other.on("chat", args -> heard.add(args[0].toString()));
        other.connect();
        // Waits up to 100 × 50 ms = 5 s for the connection. It sleeps for real because the socket
        // runs on its own threads, not on the Robolectric looper.
        for (int i = 0; i < 100 && !other.connected(); i++) Thread.sleep(50);
        other.emit("chat", new JSONObject().put("message", "大家好"));
        Idle.waitFor(1500, null);
        // The incoming message and its sender's realName both appear on screen.
        assertNotNull(withText(window(), "大家好"));
        assertNotNull(withText(window(), "同学乙"));

        ((EditText) detail.findViewById(R.id.et_content)).setText("老师好");
        detail.findViewById(R.id.btn_send).performClick();
        // Waits up to 100 × 50 ms for the student's reply to reach the other socket.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) Idle.waitFor(50, null);
        other.disconnect();
        // The broadcast carries the reply text and the realName of the student's account.
        assertTrue(heard.get(0), heard.get(0).contains("老师好") && heard.get(0).contains("Test Student"));
        // The server keeps both messages in the room's log, the other student's and the reply.
        assertEquals(2, server.data().getAsJsonObject("publicClassChat").getAsJsonArray(room.getNewChatroomId()).size());
    }

    @Test
    public void aLiveStreamThatBreaksOffWhenTheLessonEndsGoesOnToTheRecording() {
        // The same lesson object goes into the server data, so editing it later changes what the
        // server serves.
        JsonObject lesson = lesson("90021", "正式课", PAST, FUTURE, "https://live.example/90021.flv");
        server.data().getAsJsonArray("publicClasses").add(clazz("9002", "五年级", "英语", "暑期", false, lesson));
        server.data().add("publicClassOrders", JsonParser.parseString("[{\"userid\":\"10001\",\"cid\":\"9002\",\"type\":\"bought\"}]"));
        // The live URL's DataSource is built once so the provider can compare each source against
        // it.
        DataSource live = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("https://live.example/90021.flv"));
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600_000, 0);
            // Only the live stream fails, 5 s into playback. Every other source plays for ten
            // minutes.
            if (source.equals(live)) info.scheduleErrorAtOffset(5000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return info;
        });
        open("9002");
        Idle.waitFor(1000, null);
        assertTrue("the live stream plays", video().mVideoView.isPlaying());

        // the lesson ends and its stream stops with an error
        lesson.addProperty("scheduleEndTime", PAST + HOUR);
        // 8 s covers the 5 s error plus the app's refetch and switch.
        Idle.waitFor(8000, null);
        // Since only the live URL errors, playing again means the player moved to the lesson's
        // vod.
        assertTrue("the recording plays", video().mVideoView.isPlaying());
    }

    private void open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicLessonDetailActivity.class).putExtra("cid", cid);
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(PublicLessonDetailActivity.class, intent).setup();
        detail = controller.get();
        Idle.waitFor(500, null);
    }

    private View window() {
        return detail.getWindow().getDecorView();
    }

    private NEVideoFragment video() {
        // The player is the fragment in the fl_video container. The cast assumes it is an
        // NEVideoFragment.
        return (NEVideoFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_video);
    }
}
