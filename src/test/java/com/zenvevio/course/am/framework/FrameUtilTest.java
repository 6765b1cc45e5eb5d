/*
 * Drives FrameUtil.jumpPage on a FrameActivity built under Robolectric with one logged-in student,
 * then reads the next started Intent from the activity's shadow to see which screen each JumpBean
 * reached and which extras it carried. The bean helper fills only the jump type and link URL. The
 * jump helper pairs one jumpPage call with one read of the started-activity queue, so each call
 * takes exactly one Intent, in order. Tab functions and the appointment type start no activity, so
 * they are checked through the tab layout and the server's request log instead.
 */
package com.zenvevio.course.am.framework;

import android.content.Intent;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.fragment.DoSubjectFragment;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jump hub: each jumpType (and function name) leads to the screen it names; an unknown type leads nowhere. */
public class FrameUtilTest extends StandInServerTest {

    /**
     * Rebuilt in start before every test, so Intents started by one test never show up in
     * another's queue.
     */
    private FrameActivity frame;

    @Override
    protected String data() {
        return oneStudent();
    }

    @Before
    public void start() {
        FrameTesting.logIn();
        // setup runs the activity through create, start and resume so its tabs exist before
        // jumpPage is called; Idle.settle then lets queued startup work and requests finish.
        frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
    }

    @Test
    public void eachJumpTypeOpensItsScreen() {
        // Four "function" names, one screen each; every jump call pops its own Intent, so one
        // unexpected extra start would shift every later assertion.
        assertEquals(TaskCenterActivity.class.getName(), jump("function", "task_center").getComponent().getClassName());
        assertEquals(VipCenterActivity.class.getName(), jump("function", "memeber_center").getComponent().getClassName());
        assertEquals(AfterWorkActivity.class.getName(), jump("function", "homework").getComponent().getClassName());
        assertEquals(InviteFriendActivity.class.getName(), jump("function", "invitation_friends").getComponent().getClassName());

        // An openclass link is not opened as a URL; it is passed on unchanged as the "cid" extra
        // of the lesson detail screen.
        Intent cid = jump("openclass", "c-42");
        assertEquals(PublicLessonDetailActivity.class.getName(), cid.getComponent().getClassName());
        assertEquals("c-42", cid.getStringExtra("cid"));
        Intent recommend = jump("recommend", "https://example.org/invite");
        assertEquals(InviteFriendActivity.class.getName(), recommend.getComponent().getClassName());

        // A url jump with share settings: the share URL must arrive inside the ShareBean parcel
        // stored under "web_share".
        FrameUtil.JumpBean page = bean("url", "https://example.org/a");
        page.setTitle("活动");
        page.setShareRule(1);
        page.setShareUrl("https://example.org/s");
        FrameUtil.jumpPage(frame, page);
        Intent web = shadowOf(frame).getNextStartedActivity();
        assertEquals(ActivePerformWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/a", web.getStringExtra("web_url"));
        assertEquals("https://example.org/s", ((ShareBean) web.getParcelableExtra("web_share")).getUrl());

        // With FORCE_RELOGIN the web page is not started directly; the login screen starts
        // instead, carrying the web screen's class name and the mobile number as extras.
        FrameUtil.JumpBean relogin = bean("url", "https://example.org/b");
        relogin.setNeedLogin(FrameUtil.JumpBean.FORCE_RELOGIN);
        relogin.setMobileNum("13800000002");
        FrameUtil.jumpPage(frame, relogin);
        Intent login = shadowOf(frame).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ActivePerformWebActivity.class.getName(), login.getStringExtra("className"));
        assertEquals("13800000002", login.getStringExtra("extra_mobile"));
    }

    @Test
    public void functionsOfTheTabsSwitchTheTabAndAppointmentBooks() {
        FrameUtil.jumpPage(frame, bean("function", "do_exercise"));
        // The tab switch runs through fragment transactions, so the current fragment is only
        // checked after the queue has settled.
        Idle.settle(null);
        assertTrue(((CustomCommonTabLayout) frame.findViewById(R.id.frame_tab)).getCurrentFragment() instanceof DoSubjectFragment);

        // The appointment type starts no screen here, so its only visible effect is the inviteFrm
        // request in the server log, which is also printed as the failure message.
        FrameUtil.jumpPage(frame, bean("appointment", null));
        Idle.settle(null);
        assertTrue(server.log().toString(), server.log().toString().contains("students-api/api/index/inviteFrm"));
    }

    @Test
    public void unknownJumpTypeOpensNothing() {
        // An unknown type and an unknown function name are both sent before one null check, so
        // neither of them may start anything.
        FrameUtil.jumpPage(frame, bean("miniapp", "x"));
        FrameUtil.jumpPage(frame, bean("function", "nowhere"));
        assertNull(shadowOf(frame).getNextStartedActivity());
    }

    private Intent jump(String type, String link) {
        FrameUtil.jumpPage(frame, bean(type, link));
        return shadowOf(frame).getNextStartedActivity();
    }

    /**
     * Other JumpBean fields keep their defaults; tests set share or login fields on the returned
     * bean themselves.
     */
    private static FrameUtil.JumpBean bean(String type, String link) {
        FrameUtil.JumpBean bean = new FrameUtil.JumpBean();
        bean.setJumpType(type);
        bean.setLinkUrl(link);
        return bean;
    }
}
