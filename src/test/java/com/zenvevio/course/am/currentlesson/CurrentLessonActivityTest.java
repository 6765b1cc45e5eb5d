package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.service.ScreenRecorder;
import com.zenvevio.course.am.currentlesson.socket.ClassSocketManager;
import com.zenvevio.course.am.currentlesson.util.CpuNetworkStatusManager;
import com.zenvevio.course.am.currentlesson.widget.WhiteBoardView;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.ScreenCapture;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stub.server.SocketIoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landscape 1-to-1 classroom against the stand-in classroom server, with the teacher's side as a second client. */
public class CurrentLessonActivityTest extends StandInServerTest {

    private ActivityController<CurrentLessonActivity> controller;
    private ClassroomSide.Teacher teacher;

    @Override
    protected String data() {
        return "{\"accounts\":[" + ClassroomSide.STUDENT + "],\"classrooms\":{"
                + "\"L1\":{\"students\":[\"10001\"],\"teacher\":{\"name\":\"Wang\",\"mobile\":\"13900000009\",\"userid\":\"90001\","
                + "\"token\":\"t-teacher\"},\"channel\":\"agora\",\"state\":\"ready\"},"
                + "\"L2\":{\"students\":[\"10001\"],\"teacher\":{\"mobile\":\"13900000009\",\"token\":\"t-teacher\"},\"state\":\"ended\"}},"
                + "\"courses\":{\"lessons\":[{\"userid\":\"10001\",\"id\":1,\"lessonUID\":\"L1\",\"type\":\"正式课\",\"start\":\"-5m\",\"minutes\":60}]}}";
    }

    @Before
    public void logIn() {
        ClassroomSide.logIn();
    }

    @After
    public void leave() {
        if (teacher != null) teacher.close();
        if (controller != null) controller.pause().stop().destroy();
        UserInfoDaoHelper.delete();
    }

    private CurrentLessonActivity enter(String lessonUid) {
        // as CourseSubjectPageFragment.enterClass fills the lesson before it opens the classroom
        long now = System.currentTimeMillis();
        ClassParamsUtils.getInstance().setLessonId("1").setLessonUid(lessonUid).setLessonType("1")
                .setTeacherMobile("13900000009").setTeacherName("Wang").setStartTime(now).setEndTime(now + 60 * 60_000L);
        controller = Robolectric.buildActivity(CurrentLessonActivity.class).setup();
        return controller.get();
    }

    private static boolean connected() {
        return ClassSocketManager.getInstance().getSocketManager() != null
                && ClassSocketManager.getInstance().getSocketManager().isConnected();
    }

    @Test
    public void teachersStrokeReachesTheStudentsBoard() throws Exception {
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("老师上线啦，做好准备，开始上课咯～"));
        WhiteBoardView board = activity.findViewById(R.id.controlview);

        teacher.drawStroke(7);
        ClassroomSide.waitUntil(() -> shadowOf(board.getCanves()).getDescription().contains("LINE_TO"));

        // the stroke, scaled from the shared board size to this board's
        assertTrue(shadowOf(board.getCanves()).getDescription(),
                shadowOf(board.getCanves()).getDescription().contains("Point(40.0,40.0,MOVE_TO), Point(120.0,80.0,LINE_TO)"));
    }

    @Test
    public void chatFromTheTeacherReachesTheList() throws Exception {
        enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");

        teacher.say("请打开课本第三页");
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("聊天•"));
        clickText("聊天•");

        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().contains("Wang：请打开课本第三页"));

        // the student answers in the same list; the teacher's side hears it
        clickText("请输入聊天内容");
        android.widget.EditText input = (android.widget.EditText) find(popupRoot(), null);
        input.setText("好的");
        clickText("发送");
        ClassroomSide.waitUntil(() -> teacher.heard.toString().contains("好的"));
        assertTrue(teacher.heard.toString(), teacher.heard.toString().contains("\"text\":\"好的\""));
    }

    @Test
    public void aRestTakesTheStudentOffThePodium() throws Exception {
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        TextView studentLabel = activity.findViewById(R.id.student_view_text);
        teacher.socket.emit("podium", new org.json.JSONObject().put("TEA", "UP_PODIUM").put("STU", "UP_PODIUM"));
        ClassroomSide.waitUntil(() -> "已上台".contentEquals(studentLabel.getText()));

        // the class goes to rest: the server takes both off the podium
        teacher.socket.emit("podium", new org.json.JSONObject().put("TEA", "ON_RESTING_DOWN_PODIUM").put("STU", "ON_RESTING_DOWN_PODIUM"));
        ClassroomSide.waitUntil(() -> "头像视频".contentEquals(studentLabel.getText()));

        assertEquals("头像视频", studentLabel.getText().toString());
    }

    @Test
    public void serverRefusesAnEndedLesson() {
        enter("L2");
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("课程已经结束,请您离开课堂休息一下吧."));

        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().contains("课程已经结束,请您离开课堂休息一下吧."));
        assertTrue(!connected());
    }

    @Test
    public void droppedSocketReconnectsAndJoinsAgain() throws Exception {
        enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        String url = ClassroomSide.socketUrl(server.url(), "L1");
        SocketIoServer classServer = SocketIoServer.at(url);
        String before = ClassSocketManager.getInstance().getSocketManager().getSocket().id();
        ClassSocketManager.getInstance().getSocketManager().getSocket().io().reconnectionDelay(200);

        for (SocketIoServer.Client c : classServer.clients()) c.drop();
        ClassroomSide.waitUntil(() -> connected() && !before.equals(ClassSocketManager.getInstance().getSocketManager().getSocket().id()));

        assertTrue(connected());
        assertEquals(1, classServer.room("L1").clients().size());
        // the classroom's connection analysis follows the socket: the new session is the one recorded, connected
        com.cyvozo.analyze.classanayze.ZMSocketAnalyzeBean analysis = com.cyvozo.analyze.classanayze.ZMSocketDataCache
                .getAnalyzeSocketBean(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(ClassSocketManager.getInstance().getSocketManager().getSocket().id(), analysis.getSid());
        assertEquals(com.cyvozo.analyze.classanayze.ZMSocketDataCache.SOCKET_STATUS_CONNECTED, analysis.getSocketStatus());
        // after the reconnect the app joined the room again: a teacher who comes in now is listed with it
        teacher = new ClassroomSide.Teacher(url, "L1");
        ClassroomSide.waitUntil(() -> classServer.room("L1").clients().size() == 2);
        assertEquals(2, classServer.room("L1").clients().size());
    }

    @Test
    public void teachersVideoShowsWhenTheTeacherPublishesAndLeavingEndsTheMedia() throws Exception {
        // the 1-to-1 tab behind the classroom: it asks for the evaluation when the student leaves
        com.zenvevio.course.am.framework.FrameActivity frame = Robolectric.buildActivity(com.zenvevio.course.am.framework.FrameActivity.class).setup().get();
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        android.view.ViewGroup teacherVideo = activity.findViewById(R.id.teacherMediaView);
        android.view.ViewGroup ownVideo = activity.findViewById(R.id.studentMediaView);
        // the media joined the channel the classroom server named: the student's own preview shows
        ClassroomSide.waitUntil(() -> ownVideo.getChildCount() > 0);
        assertTrue(ownVideo.getChildAt(0) instanceof android.view.SurfaceView);

        // the teacher's media joins the lesson's channel with the media uid the lesson token names for it
        io.agora.rtc.RtcEngine.remoteUser("L1", 90001, true);
        ClassroomSide.waitUntil(() -> teacherVideo.getChildCount() > 0);
        assertTrue(teacherVideo.getChildAt(0) instanceof android.view.SurfaceView);
        // the engine knows the teacher's uid: the teacher's join is recorded in its AV state
        assertEquals(64, com.cyvozo.media.ZMMediaEngine.getInstance().queryAVState()[6] & 64);

        io.agora.rtc.RtcEngine.remoteUser("L1", 90001, false);
        ClassroomSide.waitUntil(() -> teacherVideo.getChildCount() == 0);
        assertEquals(0, teacherVideo.getChildCount());

        // the teacher starts the lesson: the waiting view goes; leaving now asks first, then closes the class
        teacher.socket.emit("lesson start", String.valueOf(System.currentTimeMillis()));
        ClassroomSide.waitUntil(() -> activity.findViewById(R.id.ready_view).getVisibility() != android.view.View.VISIBLE);
        // the clock counts the lesson's remaining hour down
        android.widget.TextView clock = activity.findViewById(R.id.class_time);
        ClassroomSide.waitUntil(() -> clock.getText().toString().startsWith("00:59:"));
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith("00:59:"));
        assertTrue(!ClassroomSide.texts().contains("课程已结束"));
        // a started lesson offers the picture upload: camera, album or cancel
        clickText("工具");
        clickText("上传");
        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().containsAll(java.util.Arrays.asList("拍照", "从相册选择", "取消")));
        assertTrue(popupRoot().getWidth() > 0);
        clickText("取消");
        activity.findViewById(R.id.go_back).performClick();
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("当前正在上课中，确定要离开课堂吗？"));
        clickText("离开");
        assertTrue(activity.isFinishing());
        // back on the tab, the server says the lesson's evaluation is due: its page opens
        ClassroomSide.waitUntil(() -> server.log().contains("POST students-api/api/lesson_evaluate/canShowFrm -> 1"));
        android.content.Intent evaluation = null;
        for (int i = 0; i < 50 && evaluation == null; i++) {
            evaluation = shadowOf(frame).getNextStartedActivity();
            if (evaluation == null || !LessonEvaluateActivity.class.getName().equals(evaluation.getComponent().getClassName())) evaluation = null;
            com.zenvevio.course.am.testing.Idle.waitFor(100, null);
        }
        assertTrue(server.log().toString(), evaluation != null);
        Robolectric.buildActivity(LessonEvaluateActivity.class, evaluation).setup();
    }

    @Test
    @Config(shadows = {ScreenCapture.ShadowMediaProjection.class, ScreenCapture.ShadowFrameImage.class})
    public void helpCapturesTheScreenAndOpensTheHelpPanel() throws Exception {
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        teacher.socket.emit("lesson start", String.valueOf(System.currentTimeMillis()));
        View help = activity.findViewById(R.id.img_help);
        ClassroomSide.waitUntil(help::isEnabled);

        help.performClick();
        // the system's capture prompt: the user allows it; the capture service runs as a device runs it
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(ScreenCapture.isPrompt(prompt.intent));
        shadowOf(activity).receiveResult(prompt.intent, android.app.Activity.RESULT_OK, ScreenCapture.allowed());
        android.content.Intent capture;
        do {
            capture = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ScreenRecorder.class.getName().equals(capture.getComponent().getClassName()));
        Robolectric.buildService(ScreenRecorder.class, capture).create().startCommand(0, 1);

        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("在线帮助"));
        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().containsAll(java.util.Arrays.asList("刷新课堂", "常见问题", "在线帮助")));
        // the capture the help sends along: a JPEG of the screen
        assertTrue(new java.io.File((String) org.robolectric.util.ReflectionHelpers.getField(activity, "onLineHelpImgPath")).length() > 0);
        // the media engine's reports fill the panel: the microphone sends audio, the volume has a state, the network is good
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("音视频网络好"));
        assertEquals("正常", ((TextView) popupRoot().findViewById(R.id.ctv_micro)).getText().toString());
        assertTrue(((TextView) popupRoot().findViewById(R.id.ctv_vol)).getText().length() > 0);

        // 在线帮助: a chosen problem and a description go to the server with the capture's address
        clickText("在线帮助");
        ((View) find(popupRoot(), "一直在加载").getParent()).performClick();
        ((TextView) find(popupRoot(), null)).setText("老师的画面一直转圈");
        clickText("提交");
        ClassroomSide.waitUntil(() -> ClassroomSide.texts().contains("系统消息：技术小哥哥预计3-5分钟进入教室，请耐心等待哦~"));
        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().contains("系统消息：技术小哥哥预计3-5分钟进入教室，请耐心等待哦~"));
        com.google.gson.JsonObject ticket = server.data().getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals("L1/10001/一直在加载。老师的画面一直转圈", ticket.get("lessonUID").getAsString() + "/" + ticket.get("userid").getAsString()
                + "/" + ticket.get("questionDesc").getAsString());
        assertTrue(ticket.toString(), ticket.get("imageURL").getAsString().endsWith(".png"));
    }

    @Test
    public void lostNetworkTurnsTheNetworkLineToAbnormal() {
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        ImageView icon = activity.findViewById(R.id.img_network);

        // the device loses its network: the engine's next report says so, the top bar's icon and its line follow
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        int bad = CpuNetworkStatusManager.getInstance().getNetworkType() == 2 ? R.mipmap.icon_wifi_bad : R.mipmap.icon_4g_1;
        ClassroomSide.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == bad);
        assertEquals(bad, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertTrue(ClassroomSide.texts().toString(), ClassroomSide.texts().contains("音视频网络异常"));
    }

    @Test
    public void theLessonEndDialogStillLeavesTheClassAfterTheScreenIsRecreated() throws Exception {
        enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        teacher.socket.emit("send star");
        ClassroomSide.waitUntil(() -> org.robolectric.util.ReflectionHelpers.<Integer>getField(controller.get(), "numStar") == 1);
        teacher.socket.emit("lesson end", String.valueOf(System.currentTimeMillis()));
        ClassroomSide.waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("LessonEndDialogFragment") != null);

        // the system recreates the classroom with the end dialog on it (a configuration change, a restored process)
        controller.recreate();
        com.zenvevio.course.am.testing.Idle.waitFor(1000, null);
        androidx.fragment.app.Fragment end = controller.get().getSupportFragmentManager().findFragmentByTag("LessonEndDialogFragment");
        // the dialog still shows the lesson's like, and its only button still leaves the class
        assertEquals(View.VISIBLE, end.requireView().findViewById(R.id.llZan).getVisibility());
        end.requireView().findViewById(R.id.btn_lesson_end).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theNetworkCheckPingsTheLessonServer() {
        int earlier = pings();
        CurrentLessonActivity activity = enter("L1");
        // the classroom's own ping, as its socket connects
        ClassroomSide.waitUntil(() -> pings() == earlier + 1);
        new com.zenvevio.course.am.currentlesson.dialog.NetworkCheckDialog()
                .show(activity.getSupportFragmentManager(), com.zenvevio.course.am.currentlesson.dialog.NetworkCheckDialog.TAG);
        ClassroomSide.waitUntil(() -> pings() == earlier + 6);

        // the check measures the way to the lesson server with its five pings
        assertEquals(server.log().toString(), earlier + 6, pings());
    }

    @Test
    public void theTeachersAudioPausesWhileACallHasTheSoundAndGoesOnAfter() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        CurrentLessonActivity activity = enter("L1");
        ClassroomSide.waitUntil(CurrentLessonActivityTest::connected);
        teacher = new ClassroomSide.Teacher(ClassroomSide.socketUrl(server.url(), "L1"), "L1");
        teacher.socket.emit("receive voice file", new org.json.JSONObject().put("type", "upload").put("fileName", "a.mp3"));
        teacher.socket.emit("receive voice file", new org.json.JSONObject().put("type", "play"));
        ClassroomSide.waitUntil(() -> playback(activity) != null
                && playback(activity).getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING);
        android.media.AudioManager.OnAudioFocusChangeListener focus = shadowOf(activity.getSystemService(android.media.AudioManager.class))
                .getLastAudioFocusRequest().listener;

        // a call takes the sound: the teacher's audio pauses, and plays on when the call ends
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED, playback(activity).getState());
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING, playback(activity).getState());
    }

    private static com.zenvevio.lib.play.MediaPlayState.LocalPlayback playback(CurrentLessonActivity activity) {
        return org.robolectric.util.ReflectionHelpers.getField(activity, "localPlayback");
    }

    private int pings() {
        return java.util.Collections.frequency(server.log(), "POST zma-stu-lesson/api/load-balancing/ping -> 1");
    }

    /** The newest window (the chat panel is a popup over the classroom). */
    private static View popupRoot() {
        java.util.List<?> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mRoots");
        return org.robolectric.util.ReflectionHelpers.callInstanceMethod(roots.get(roots.size() - 1), "getView");
    }

    private void clickText(String text) {
        View v = find(popupRoot(), text);
        if (v == null) v = find(controller.get().getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, v != null);
        v.performClick();
        com.zenvevio.course.am.testing.Idle.waitFor(600, null);
    }

    /** The view showing this text, or (text null) the first text field. */
    private static View find(View v, String text) {
        if (text == null ? v instanceof android.widget.EditText
                : v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
