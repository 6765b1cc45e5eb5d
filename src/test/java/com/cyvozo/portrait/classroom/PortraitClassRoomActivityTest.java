package com.cyvozo.portrait.classroom;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.cyvozo.portrait.classroom.im.pb.ImGroupMessage;
import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portrait classroom against the stand-in signal server, with the teacher's side as a second client. */
public class PortraitClassRoomActivityTest extends StandInServerTest {

    private ActivityController<PortraitClassRoomActivity> controller;
    private TeacherSide teacher;

    @Override
    protected String data() {
        return "{\"accounts\":[{\"mobile\":\"13800000001\",\"password\":\"study123\",\"userid\":\"10001\",\"sessionid\":\"s-10001\","
                + "\"accessToken\":\"t-10001\",\"realName\":\"Test Student\",\"grade\":\"5\"}],\"classrooms\":{"
                + "\"P1\":{\"students\":[\"10001\"],\"teacher\":{\"name\":\"Wang\",\"mobile\":\"13900000009\",\"userid\":\"90001\","
                + "\"token\":\"t-teacher\"},\"state\":\"started\"},"
                + "\"P3\":{\"students\":[\"10001\"],\"teacher\":{\"name\":\"Wang\",\"userid\":\"90001\",\"token\":\"t-teacher\"},\"state\":\"ready\"},"
                + "\"P2\":{\"students\":[\"10002\"],\"teacher\":{\"userid\":\"90002\",\"token\":\"t-other\"},\"state\":\"ready\"}},"
                + "\"giftResource\":{\"animationList\":[{\"id\":10005,\"name\":\"小红花\",\"module\":1,\"enterAnimation\":1,\"exitAnimation\":1,"
                + "\"link\":\"flower.json\"}]},"
                + "\"classroomHelp\":{\"seller\":{\"name\":\"李老师\",\"mobile\":\"13700000007\"},"
                + "\"ticketCategories\":[{\"id\":\"1\",\"name\":\"听不到声音\"}]}}";
    }

    @Before
    public void logIn() {
        UserInfoDaoHelper.insert(new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"realName\":\"Test Student\",\"grade\":\"5\"}", LoginBean.class), "1765700000000", null);
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
    }

    @After
    public void leave() {
        if (teacher != null) teacher.close();
        if (controller != null) controller.pause().stop().destroy();
        UserInfoDaoHelper.delete();
    }

    /** As HomeFragment.enterClass opens a portrait lesson: ARouter with the lesson's PortraitParams. */
    private PortraitClassRoomActivity enter(String lessonUid) {
        PortraitParams params = new PortraitParams().setLessonUid(lessonUid).setLessonId("1").setToken("t-10001")
                .setTeacherName("Wang").setUserId("10001").setUserName("Test Student").setUserMobile("13800000001")
                .setLessonDuration(30).setTeacherId("90001");
        ARouter.getInstance().build("/portrait/classroom").withObject("portraitParams", params).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(PortraitClassRoomActivity.class, intent).setup();
        return controller.get();
    }

    private boolean joined() {
        return controller.get().findViewById(R.id.portrait_wait_view).getVisibility() == View.GONE;
    }

    @Test
    public void joinsTheClassAndDrawsTheTeachersStroke() throws Exception {
        // a started lesson of 30 minutes, as the course list hands it on
        long now = System.currentTimeMillis();
        ClassParamsUtils.getInstance().setStartTime(now).setEndTime(now + 30 * 60_000L);
        PortraitClassRoomActivity activity = enter("P1");
        TeacherSide.waitUntil(this::joined);
        assertTrue(joined());
        // the lesson's clock runs from the start the server tells
        TextView clock = activity.findViewById(R.id.portrait_class_time);
        TeacherSide.waitUntil(() -> clock.getText().toString().startsWith("00:29:"));
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("00:29:\\d\\d"));

        teacher = new TeacherSide(server.url(), "t-teacher", "P1");
        teacher.send(TeacherSide.CLASS_APP, 10008, 10000010, WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder()
                .setEvent("brush").setClientId(3).setSequence(1).setBrush(WhiteBoardMessagesPb.BrushMessage.newBuilder()
                        .setWidth(4).setColor("#EF4C4F")
                        .addIndex(point(100, 100, "")).addIndex(point(300, 200, "")).addIndex(point(400, 250, "1"))).build());
        View board = activity.findViewById(R.id.portrait_whiteboard);
        TeacherSide.waitUntil(() -> description(board).contains("LINE_TO"));

        assertTrue(description(board), description(board).contains("LINE_TO"));
    }

    @Test
    public void chatFromTheTeacherReachesTheList() throws Exception {
        PortraitClassRoomActivity activity = enter("P1");
        TeacherSide.waitUntil(this::joined);
        teacher = new TeacherSide(server.url(), "t-teacher", "P1");

        teacher.send(TeacherSide.IM_APP, 12001, 1122, ImGroupMessage.GroupMessage.newBuilder().setGroupId("P1").setMessageModel(
                ImGroupMessage.MessageModel.newBuilder().setSenderId("90001").setObjectName("txtMessage").setTxtMessage(
                        ImGroupMessage.TxtMessage.newBuilder().setContent("同学们好")
                                .setExtra("{\"type\":\"chat message\",\"role\":\"teacher\",\"userName\":\"Wang\"}"))).build());
        TextView badge = activity.findViewById(R.id.tv_chat_Num);
        TeacherSide.waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("1条新消息", badge.getText().toString());
    }

    @Test
    public void serverRefusesALessonOfAnotherStudent() {
        PortraitClassRoomActivity activity = enter("P2");
        TeacherSide.waitUntil(() -> activity.findViewById(R.id.restart_class_tv) != null);

        assertTrue(activity.findViewById(R.id.restart_class_tv) != null);
    }

    @Test
    public void giftFromTheTeacherReachesTheStudent() throws Exception {
        PortraitClassRoomActivity activity = enter("P3");
        TeacherSide.waitUntil(this::joined);
        teacher = new TeacherSide(server.url(), "t-teacher", "P3");

        teacher.send(TeacherSide.CLASS_APP, 10008, 71020101, com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage.PrizeSend
                .newBuilder().setId(10005).setFromUserId("90001").setToUserId("10001").setAmount(1).build());
        View received = activity.findViewById(R.id.tool_receive_gift_iv);
        TeacherSide.waitUntil(() -> received.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, received.getVisibility());
        assertEquals("小红花", com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager.getInstance().getReceivedGiftList().get(0).getName());
    }

    @Test
    public void leavingWhileAGiftPlaysStartsNoQueuedOne() throws Exception {
        // the gift's animation as its package unpacks it: a five-second Lottie
        java.io.File lottie = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir("gift"), "flower.json");
        java.nio.file.Files.write(lottie.toPath(), new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/data/files/classroom/gift-preview.json")), "UTF-8").replace("\"op\":30", "\"op\":150").getBytes("UTF-8"));
        // frames come with the display's clock, as app time passes
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        PortraitClassRoomActivity activity = enter("P3");
        TeacherSide.waitUntil(this::joined);
        teacher = new TeacherSide(server.url(), "t-teacher", "P3");
        int before = flowers();

        for (int i = 0; i < 2; i++) {
            teacher.send(TeacherSide.CLASS_APP, 10008, 71020101, com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage.PrizeSend
                    .newBuilder().setId(10005).setFromUserId("90001").setToUserId("10001").setAmount(1).build());
        }
        com.airbnb.lottie.LottieAnimationView gift = activity.findViewById(R.id.portrait_gift_anim_view);
        // the first one's Lottie has played and it flies off to the gift button (its exit shrinks it); the second waits
        TeacherSide.waitUntil(() -> flowers() == before + 2 && gift.getScaleX() < 1);
        assertTrue(gift.getScaleX() < 1);
        // the student leaves now
        controller.pause().stop().destroy();
        controller = null;
        com.zenvevio.course.am.testing.Idle.waitFor(1000, null);

        // the waiting gift does not start on the closed screen
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void lessonStartsAndEndsFromTheTeachersSide() throws Exception {
        PortraitClassRoomActivity activity = enter("P3");
        TeacherSide.waitUntil(this::joined);
        teacher = new TeacherSide(server.url(), "t-teacher", "P3");

        teacher.send(TeacherSide.CLASS_APP, 10008, 20000070, com.cyvozo.inf.an.signal.pb.BootMessages.LessonEndMessage.newBuilder().build());
        TeacherSide.waitUntil(() -> activity.findViewById(R.id.no_gift_exit_class_tv) != null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.portrait_end_view).getVisibility());
        activity.findViewById(R.id.no_gift_exit_class_tv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpCallsTheHeadTeacher() {
        PortraitClassRoomActivity activity = enter("P3");
        TeacherSide.waitUntil(this::joined);

        activity.findViewById(R.id.portrait_img_help).performClick();
        TeacherSide.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(
                com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog.TAG) != null);
        androidx.fragment.app.DialogFragment help = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog.TAG);
        help.getDialog().findViewById(R.id.tv_help_call).performClick();
        TeacherSide.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("callPhone") != null);

        androidx.fragment.app.DialogFragment call = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("callPhone");
        assertEquals("13700000007", ((TextView) call.getDialog().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aClockPastTheEndStopsTheLessonCountdown() {
        long now = System.currentTimeMillis();
        ClassParamsUtils.getInstance().setStartTime(now).setEndTime(now + 30 * 60_000L);
        PortraitClassRoomActivity activity = enter("P1");
        TextView clock = activity.findViewById(R.id.portrait_class_time);
        TeacherSide.waitUntil(() -> clock.getText().toString().startsWith("00:29:"));
        com.zenvevio.course.am.testing.Idle.waitFor(500, null);

        // the lesson's clock comes again (71010502), a minute past the end
        activity.onLessonCountDown(31 * 60_000L);
        java.util.List<String> shown = new java.util.ArrayList<>();
        com.zenvevio.course.am.testing.Idle.waitFor(3000, () -> shown.add(clock.getText().toString()));

        // only the overtime count writes the clock now
        for (String text : shown) assertTrue(text, text.startsWith("-00:01:"));
    }

    @Test
    public void workOrderIsSentWhenTheUploadCredentialsFail() {
        // the server can't give upload credentials
        server.on("POST", "students-api/api/aliyun/access", call -> stub.server.StubServer.bytes(502, "text/plain", new byte[0]));
        PortraitClassRoomActivity activity = enter("P3");
        TeacherSide.waitUntil(this::joined);
        androidx.fragment.app.FragmentManager dialogs = activity.getSupportFragmentManager();
        activity.findViewById(R.id.portrait_img_help).performClick();
        TeacherSide.waitUntil(() -> dialogs.findFragmentByTag(com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog.TAG) != null);
        ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag(com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog.TAG))
                .getDialog().findViewById(R.id.bt_help_work_order).performClick();
        TeacherSide.waitUntil(() -> dialogs.findFragmentByTag("WorkOrder") != null && ((android.view.ViewGroup)
                ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag("WorkOrder")).getDialog().findViewById(R.id.tlv_type)).getChildCount() > 0);
        android.app.Dialog order = ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag("WorkOrder")).getDialog();

        ((android.view.ViewGroup) order.findViewById(R.id.tlv_type)).getChildAt(0).performClick();
        order.findViewById(R.id.tv_submit).performClick();
        TeacherSide.waitUntil(() -> server.data().has("tickets"));

        // the work order goes out, without the screenshot
        assertEquals("", server.data().getAsJsonArray("tickets").get(0).getAsJsonObject().get("imageURL").getAsString());
    }

    private static int flowers() {
        java.util.List<com.cyvozo.portrait.classroom.gift.GiftBean> received =
                com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager.getInstance().getReceivedGiftList();
        int n = 0;
        for (com.cyvozo.portrait.classroom.gift.GiftBean g : received == null ? new java.util.ArrayList<com.cyvozo.portrait.classroom.gift.GiftBean>() : received) {
            if (g.getId() == 10005) n += g.getNum();
        }
        return n;
    }

    private static WhiteBoardMessagesPb.CoordinateIndexMessage point(float x, float y, String designator) {
        return WhiteBoardMessagesPb.CoordinateIndexMessage.newBuilder().setPointX(x).setPointY(y).setDesignator(designator).build();
    }

    private static String description(View board) {
        return shadowOf(((com.cyvozo.portrait.classroom.whiteboard.ControlView) board).getCanves()).getDescription();
    }
}
