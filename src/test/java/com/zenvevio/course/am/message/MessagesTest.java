/*
 * Exercises the message screens against seeded data: the type list with its unread total,
 * read-all, the paged list of one type, opening one message, and the link router
 * MyMessageJumpToUtil. Read state is checked in the server's own data through readBy, and titles
 * through the toolbar text. Each test therefore asserts both what the screen shows and what the
 * server recorded. A student is logged in before each test and logged out after it.
 */
package com.zenvevio.course.am.message;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.login.CompleteInfoActivity;
import com.zenvevio.course.am.message.utils.MyMessageJumpToUtil;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.studyrecord.AuditionReportActivity;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the types with unread counts, read all, a paged list of one type, reading one, the link forms. */
public class MessagesTest extends StandInServerTest {

    @Override
    protected String data() {
        // Builds 25 homework messages, ids w-0 to w-24, each with a leading comma so they follow
        // the three fixed messages in the array, and each linking to its own homework detail.
        StringBuilder homework = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            homework.append(",{\"id\":\"w-").append(i).append("\",\"userid\":\"10001\",\"titleType\":\"2\",\"title\":\"作业")
                    .append(i).append("\",\"createTime\":\"2026-12-").append(10 + i / 10).append(' ').append(i % 10)
                    .append("\",\"jumpTo\":\"hwDetail://hw-").append(i).append("\"}");
        }
        // FrameTesting.with merges these keys into the one-student data: three types, m-1 for the
        // student, m-9 for another user, the notice n-1 with no user, then the homework.
        return FrameTesting.with(oneStudent(), "\"messageTypes\":[{\"titleType\":1,\"name\":\"学习提醒\"},"
                + "{\"titleType\":2,\"name\":\"作业消息\"},{\"titleType\":4,\"name\":\"系统公告\"}],\"messages\":["
                + "{\"id\":\"m-1\",\"userid\":\"10001\",\"titleType\":\"1\",\"jumpTo\":\"cyvozo://signIn\"},"
                + "{\"id\":\"m-9\",\"userid\":\"10009\",\"titleType\":\"1\"},{\"id\":\"n-1\",\"titleType\":\"4\"}" + homework + "]");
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
    public void typesShowTheUnreadCountsThatReadAllClears() {
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        Idle.settle(null);
        MyMessageActivity types = controller.get();
        // 27 is m-1 plus n-1 plus the 25 homework messages; m-9 belongs to user 10009 and is left
        // out.
        assertEquals("我的消息(27)", title(types));
        assertEquals(3, ((RecyclerView) types.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        types.findViewById(R.id.markRead).performClick();
        Idle.settle(null);
        // The pause and resume cycle makes the screen reload, and only then is the cleared title
        // checked.
        controller.pause().resume();
        Idle.settle(null);
        assertEquals("我的消息", title(types));
        assertTrue(readBy("n-1").contains("10001"));
        // Read-all marks the messages shown to this student, while m-9 of the other user stays
        // unread by 10001.
        assertTrue(!readBy("m-9").contains("10001"));
    }

    @Test
    public void listPagesAndReadingAMessageLowersTheCountAndFollowsItsLink() {
        // The extras give type id 2, its title and the unread count 25 that the list puts in its
        // title.
        Intent intent = new Intent().putExtra("msgId", "2").putExtra("msgTitle", "作业消息").putExtra("allUnreadCount", 25);
        MyMessageListActivity list = Robolectric.buildActivity(MyMessageListActivity.class, intent).setup().get();
        Idle.settle(null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 20 rows; the load-more below brings the remaining 5.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("作业消息(25)", title(list));

        ((SmartRefreshLayout) list.findViewById(R.id.smart_refresh_layout)).autoLoadMore(0);
        // Load-more is triggered with no delay, and a timed wait lets the second page arrive.
        Idle.waitFor(500, null);
        assertEquals(25, rows.getAdapter().getItemCount());

        // Row 0 is w-24, as the readBy check below shows, so reading it lowers the title count
        // from 25 to 24 and opens its homework detail link.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Idle.settle(null);
        assertEquals("作业消息(24)", title(list));
        assertTrue(readBy("w-24").contains("10001"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkAnswerDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        // Insertion order keeps the links in the order listed, and each assertion carries its link
        // as the failure message.
        Map<String, Class<?>> links = new LinkedHashMap<>();
        links.put("hwDetail://hw-1", WorkAnswerDetailActivity.class);
        links.put("hwReport://hw-1", WorkReportActivity.class);
        links.put("testLesReport://1001", AuditionReportActivity.class);
        links.put("cid://c-7", PublicLessonDetailActivity.class);
        links.put("cyvozo://learningInfo?lessonStartTime=1765700000000", CourseCalendarActivity.class);
        links.put("cyvozo://1v1/calendar", CourseCalendarActivity.class);
        links.put("cyvozo://exercise/homework", AfterWorkActivity.class);
        links.put("cyvozo://signIn", TaskCenterActivity.class);
        links.put("cyvozo://user/completeUserInfo", CompleteInfoActivity.class);
        links.put("cyvozo://invitation_friends", InviteFriendActivity.class);
        links.put("cyvozo://h5/weike?url=https%3A%2F%2Fexample.org%2Fw", ActivePerformWebActivity.class);
        links.put("https://example.org/notice", ActivePerformWebActivity.class);
        links.put("cyvozo://publicClass", FrameActivity.class);
        MyMessageActivity from = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        for (Map.Entry<String, Class<?>> link : links.entrySet()) {
            MyMessageJumpToUtil.messageJumpTo(from, link.getKey());
            // getNextStartedActivity takes the intent off the queue, so each loop step sees only
            // the activity its own link started.
            Intent opened = shadowOf(from).getNextStartedActivity();
            assertEquals(link.getKey(), link.getValue().getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void linkOfAnUnknownFormOpensNothing() {
        MyMessageActivity from = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // An unknown scheme, an unknown path of the known scheme and an empty path must all start
        // nothing.
        for (String link : new String[]{"weixin://dl/chat", "cyvozo://nowhere", "cyvozo:///"}) {
            MyMessageJumpToUtil.messageJumpTo(from, link);
            assertNull(link, shadowOf(from).getNextStartedActivity());
        }
    }

    private static String title(android.app.Activity activity) {
        // The toolbar id comes from an R class in another package, not the app's own R.
        return String.valueOf(((Toolbar) activity.findViewById(com.dorlario.zml.R.id.toolbar)).getTitle());
    }

    private String readBy(String id) {
        for (JsonElement e : server.data().getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (id.equals(message.get("id").getAsString())) {
                // A message without readBy counts as read by nobody and yields an empty JSON array
                // text; an unknown id yields an empty string.
                return message.has("readBy") ? message.getAsJsonArray("readBy").toString() : new JsonArray().toString();
            }
        }
        return "";
    }
}
