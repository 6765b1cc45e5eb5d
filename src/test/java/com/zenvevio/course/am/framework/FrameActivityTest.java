package com.zenvevio.course.am.framework;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.DoSubjectFragment;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.ClassesFragment;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.UserEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main frame: its tabs (icons per state, holiday skin), back to exit, the dialog queue, scheme links, a pushed message. */
public class FrameActivityTest extends StandInServerTest {

    private String extra = "\"messageTypes\":[{\"titleType\":1,\"name\":\"学习提醒\"}],"
            + "\"messages\":[{\"id\":\"m-1\",\"userid\":\"10001\",\"titleType\":\"1\",\"title\":\"签到\",\"jumpTo\":\"cyvozo://signIn\"}]";

    @Override
    protected String data() {
        return FrameTesting.with(oneStudent(), extra);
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
    public void tabsSwitchTheirScreensAndShowTheSelectedIconTheSkinAndTheTabTip() {
        server.load(FrameTesting.with(data(), "\"frame\":{\"holidaySkin\":{\"startDate\":\"2020-01-01\",\"endDate\":\"2099-12-31\","
                + "\"appSidebar\":{\"bgPic\":\"{server}/files/none.png\",\"selectedColor\":\"#D32F2F\",\"color\":\"#8D6E63\",\"barList\":"
                + "[{},{},{},{},{}]},\"appTopBar\":{\"textColor\":\"#FFFFFF\",\"tipColor\":\"#FFE0B2\"}},\"bottomPosters\":{\"exercisePage\":"
                + "{\"id\":1,\"titleText\":\"每天一练\",\"showRule\":1,\"showTimes\":3,\"audience\":\"student\"}}}"));
        FrameActivity frame = start(new Intent());
        CustomCommonTabLayout tabs = frame.findViewById(R.id.frame_tab);

        assertEquals(5, tabs.getTabCount());
        assertTrue(tabs.getCurrentFragment() instanceof HomeFragment);
        assertEquals(Color.parseColor("#D32F2F"), title(tabs, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#8D6E63"), title(tabs, 3).getCurrentTextColor());
        int selectedHome = centre(tabs, 0);

        tabs.getChildAt(3).performClick();
        Idle.settle(null);
        assertTrue(tabs.getCurrentFragment() instanceof ClassesFragment);
        assertEquals(Color.parseColor("#D32F2F"), title(tabs, 3).getCurrentTextColor());
        assertNotEquals(selectedHome, centre(tabs, 0));
        assertEquals(selectedHome, centre(tabs, 3));

        tabs.getChildAt(1).performClick();
        Idle.settle(null);
        assertTrue(tabs.getCurrentFragment() instanceof DoSubjectFragment);
        assertEquals("每天一练", ((TextView) frame.findViewById(R.id.tv_weak_pop_title)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        FrameActivity frame = start(new Intent());
        frame.onBackPressed();
        assertEquals(frame.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(frame.isFinishing());
        frame.onBackPressed();
        assertTrue(frame.isFinishing());
    }

    @Test
    public void dialogQueueShowsTheLoginWarningThenTheUpdateThenThePoster() {
        server.load(FrameTesting.with(data(), "\"appVersion\":{\"versionCode\":9999,\"newVersion\":\"9.0.0\","
                + "\"apkUrl\":\"{server}/files/app.apk\",\"minForceUpdate\":1},\"frame\":{\"giftPosters\":[{\"id\":\"p-1\","
                + "\"feature\":\"home_poster\",\"displayRule\":0,\"picUrl\":\"{server}/files/p.png\"}]}"));
        PreferencesUtils.putString("need_Ip_worn", "0");
        FrameActivity frame = start(new Intent());

        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("上报异常", ((TextView) warning.findViewById(R.id.tv_right)).getText().toString());
        assertNull(frame.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
        warning.findViewById(R.id.tv_left).performClick();
        Idle.settle(null);

        DialogFragment update = (DialogFragment) frame.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertNotNull(update);
        assertNull(frame.getSupportFragmentManager().findFragmentByTag("NewcomerPackageDialog"));

        update.getView().findViewById(R.id.later_update_btn).performClick();
        Idle.settle(null);
        assertNotNull(frame.getSupportFragmentManager().findFragmentByTag("NewcomerPackageDialog"));
    }

    @Test
    public void anUpdateCheckWithoutDataLetsThePosterFollow() {
        server.load(FrameTesting.with(data(), "\"frame\":{\"giftPosters\":[{\"id\":\"p-1\",\"feature\":\"home_poster\","
                + "\"displayRule\":0,\"picUrl\":\"{server}/files/p.png\"}]}"));
        server.on("POST", "students-api/api/autoupdate/checkUpdate", call -> StubServer.ok(null));
        try {
            FrameActivity frame = start(new Intent());
            assertNotNull(frame.getSupportFragmentManager().findFragmentByTag("NewcomerPackageDialog"));
        } finally {
            new UserEndpoints(server).register();
        }
    }

    @Test
    public void schemeLinksOpenTheirTabTheScannedHomeworkOrTheCheckedPage() {
        server.load(FrameTesting.with(data(), "\"homework\":[{\"homeworkId\":\"hw-7\",\"userid\":\"10001\",\"state\":1}]"));
        FrameActivity tab = start(new Intent().setData(Uri.parse("zenvevio://open?modulePath=frameActivity&frameTab=3")));
        assertEquals(3, ((CustomCommonTabLayout) tab.findViewById(R.id.frame_tab)).getCurrentTab());

        FrameActivity homework = start(new Intent().setData(Uri.parse("zenvevio://open?modulePath=homeworkDetail&homeworkId=hw-7")));
        Intent detail = shadowOf(homework).getNextStartedActivity();
        assertEquals(WorkAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());

        FrameActivity page = start(new Intent().setData(Uri.parse("zenvevio://open?modulePath=activeWebPage&token=t-10001"
                + "&url=https%3A%2F%2Fexample.org%2Fp")));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivePerformWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/p", web.getStringExtra("web_url"));
        assertTrue(server.log().contains("GET students-api/api/tokenParse/valid -> 1"));
    }

    @Test
    public void theLoginAskedAtStartIsNotAskedAgainOnceLoggedIn() {
        FrameTesting.logOut();
        PreferencesUtils.putBoolean("is_open_first_app", false);
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class, new Intent()).setup();
        Idle.settle(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        FrameTesting.logIn();
        controller.newIntent(new Intent());
        Idle.settle(null);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void pushedMessageIsMarkedReadAndItsLinkOpened() {
        Intent push = new Intent().putExtra("push_ZM_Message", "{\"link_url\":\"cyvozo://signIn?modulePath=signIn\"}")
                .putExtra("push_ZM_Message_Id", "m-1");
        FrameActivity frame = start(push);

        assertEquals(TaskCenterActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.data().getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("readBy").toString().contains("10001"));
        assertEquals(1, server.data().getAsJsonObject("pushClicks").get("signIn").getAsInt());
    }

    private FrameActivity start(Intent intent) {
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
        Idle.settle(null);
        return controller.get();
    }

    private static TextView title(CustomCommonTabLayout tabs, int index) {
        return (TextView) ((ViewGroup) tabs.getChildAt(index)).getChildAt(1);
    }

    /** The colour at the centre of the tab's icon. */
    private static int centre(CustomCommonTabLayout tabs, int index) {
        SVGAImageView icon = (SVGAImageView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(index)).getChildAt(0)).getChildAt(0);
        Bitmap image = ((SVGADrawable) icon.getDrawable()).getVideoItem().getImage();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
