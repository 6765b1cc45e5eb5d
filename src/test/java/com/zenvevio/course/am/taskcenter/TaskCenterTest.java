package com.zenvevio.course.am.taskcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.studyrecord.LearningAbilityActivity;
import com.zenvevio.course.am.taskcenter.action.TaskActionFactory;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.usercenter.UserInfoActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task center: sign-on once a day with its points and the week, tasks done, each task's action. */
public class TaskCenterTest extends StandInServerTest {

    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    @Override
    protected String data() {
        return FrameTesting.with(oneStudent(), "\"taskCenter\":{\"signPoints\":[5,10,15],\"signs\":{\"10001\":[\"" + YESTERDAY
                + "\"]},\"points\":{\"10001\":5},\"tasks\":[{\"type\":\"每日任务\",\"taskItemList\":["
                + "{\"taskCode\":\"001\",\"name\":\"每日签到\",\"action\":\"去签到\",\"completedBy\":\"students-api/api/sign/signOn\"},"
                + "{\"taskCode\":\"014\",\"name\":\"会员权益\",\"action\":\"去看看\",\"actionUrl\":\"https://example.org/vip\"}]}]},"
                + "\"profiles\":{\"10001\":{\"growthValue\":\"120\"}}");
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
    public void openingSignsOnForTheDayInARowAndTheSignTaskIsDone() {
        TaskCenterActivity center = start();

        assertTrue(server.data().getAsJsonObject("taskCenter").getAsJsonObject("signs").toString().contains(TODAY));
        assertEquals(15, server.data().getAsJsonObject("taskCenter").getAsJsonObject("points").get("10001").getAsInt());
        TextView sign = center.findViewById(R.id.sign_btn);
        assertEquals("签到成功", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals("签到成功，成长值10", ShadowToast.getTextOfLatestToast());
        // the screen asks for the week and signs on at once; the week asked again afterwards counts today
        TaskCenterActivity again = start();
        assertEquals("连续签到2天", ((TextView) again.findViewById(R.id.series_sign_tip)).getText().toString());

        ((SmartRefreshLayout) center.findViewById(R.id.smartRefreshLayout)).autoRefresh(0);
        Idle.waitFor(500, null);
        assertEquals(View.VISIBLE, row(center, "每日签到").findViewById(R.id.taskDoneIcon).getVisibility());
        assertEquals(View.VISIBLE, row(center, "会员权益").findViewById(R.id.taskAction).getVisibility());

        // the me tab's growth value has risen by the points announced
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        View me = PracticeTesting.viewWithText(frame.getWindow().getDecorView(), "我的");
        while (!me.isClickable()) me = (View) me.getParent();
        PracticeTesting.tap(me);
        assertEquals("130", ((TextView) frame.findViewById(R.id.tv_user_score)).getText().toString());
    }

    @Test
    public void signingOnTwiceInOneDayIsRefused() {
        server.data().getAsJsonObject("taskCenter").getAsJsonObject("signs").getAsJsonArray("10001").add(TODAY);
        TaskCenterActivity center = start();

        assertTrue(server.log().contains("POST students-api/api/sign/signOn -> 0"));
        assertEquals(5, server.data().getAsJsonObject("taskCenter").getAsJsonObject("points").get("10001").getAsInt());
        TextView sign = center.findViewById(R.id.sign_btn);
        assertEquals("签到成功", sign.getText().toString());
        assertFalse(sign.isEnabled());
    }

    @Test
    public void taskRowRunsTheActionOfItsCode() {
        TaskCenterActivity center = start();
        row(center, "会员权益").findViewById(R.id.taskAction).performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), opened.getComponent().getClassName());

        Map<String, Class<?>> actions = new LinkedHashMap<>();
        actions.put("002", UserInfoActivity.class);
        actions.put("003", VipCenterActivity.class);
        actions.put("004", AfterWorkActivity.class);
        actions.put("005", FrameActivity.class);
        actions.put("007", WorkSummaryActivity.class);
        actions.put("012", LearningAbilityActivity.class);
        for (Map.Entry<String, Class<?>> action : actions.entrySet()) {
            TaskItem item = new Gson().fromJson("{\"taskCode\":\"" + action.getKey() + "\"}", TaskItem.class);
            TaskActionFactory.createTaskAction(action.getKey()).doAction(center, item);
            assertEquals(action.getKey(), action.getValue().getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        }
        TaskActionFactory.createTaskAction("099").doAction(center, new TaskItem());
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    private static TaskCenterActivity start() {
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        Idle.settle(null);
        return center;
    }

    /** The task row whose name is given, in the groups of the list. */
    private static View row(TaskCenterActivity center, String name) {
        RecyclerView groups = center.findViewById(R.id.recyclerView);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View found = find(groups.getChildAt(i), name);
            if (found != null) return found;
        }
        throw new AssertionError("no task " + name);
    }

    private static View find(View view, String name) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.zenvevio.course.am.taskcenter.adapter.TaskListAdapter) {
            RecyclerView rows = (RecyclerView) view;
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.taskName);
                if (title != null && name.contentEquals(title.getText())) return rows.getChildAt(i);
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
