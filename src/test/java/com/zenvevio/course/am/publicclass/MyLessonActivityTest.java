package com.zenvevio.course.am.publicclass;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenvevio.course.am.publicclass.PublicClassData.recordedClass;
import static com.zenvevio.course.am.publicclass.PublicClassData.tap;
import static com.zenvevio.course.am.publicclass.PublicClassData.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My public lessons: the classes the student bought or joined free, filtered by subject. */
public class MyLessonActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        // The student's wallet is given 0 points, since nothing here is bought through the screen.
        JsonObject data = PublicClassData.data(0, recordedClass("9001", "数学", "春季"), recordedClass("9002", "英语", "春季"),
                recordedClass("9005", "数学", "暑期"));
        // The 10002 order for 9005 is what makes the first count 2 rather than 3: orders are
        // matched to the signed-in userid, and both order types count as the student's own.
        data.add("publicClassOrders", JsonParser.parseString("[{\"userid\":\"10001\",\"cid\":\"9001\",\"type\":\"bought\"},"
                + "{\"userid\":\"10001\",\"cid\":\"9002\",\"type\":\"trial\"},{\"userid\":\"10002\",\"cid\":\"9005\",\"type\":\"bought\"}]"));
        return data.toString();
    }

    @After
    public void signOut() {
        // Without this, the user stored by signIn would still be stored when the next test starts.
        UserInfoDaoHelper.delete();
    }

    @Test
    public void listsMyClassesAndFiltersThemBySubject() {
        PublicClassData.signIn();
        MyLessonActivity mine = Robolectric.buildActivity(MyLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class)).setup().get();
        Idle.waitFor(500, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // The subject picker is a PopupWindow, so the test reaches it through the application
        // shadow's latest popup rather than the activity's views.
        mine.findViewById(R.id.tvSubject).performClick();
        Idle.waitFor(300, null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "英语");
        Idle.waitFor(500, null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is found by its commodity name, which clazz builds as subject + 公开课 + id.
        tap(mine.getWindow().getDecorView(), "英语公开课9002");
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublicLessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen learns which class to open only from the cid extra.
        assertEquals("9002", detail.getStringExtra("cid"));
        // The chosen subject's text is still on screen after the detail has been started.
        assertNotNull(withText(mine.getWindow().getDecorView(), "英语"));
    }

    @Test
    public void aSubjectPickedAfterAFullyLoadedOneLoadsItsLaterPages() {
        // eleven more English classes: 英语 takes two pages of ten, 数学 fits in one
        JsonObject data = server.data();
        // Adds classes 9110 to 9120 and bought orders for 10001, so 英语 holds 12 of the student's
        // classes (these and 9002) and 数学 holds 1.
        for (int i = 10; i < 21; i++) {
            data.getAsJsonArray("publicClasses").add(recordedClass("91" + i, "英语", "春季"));
            data.getAsJsonArray("publicClassOrders").add(JsonParser.parseString(
                    "{\"userid\":\"10001\",\"cid\":\"91" + i + "\",\"type\":\"bought\"}"));
        }
        PublicClassData.signIn();
        MyLessonActivity mine = Robolectric.buildActivity(MyLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class)).setup().get();
        // The first load must finish before the popup is used, or the subject change would race
        // it.
        Idle.waitFor(500, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);

        // 数学 is loaded whole, so its list asks for no more
        mine.findViewById(R.id.tvSubject).performClick();
        Idle.waitFor(300, null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "数学");
        Idle.waitFor(500, null);
        // Only 9001 is 数学 and the student's, so one page holds everything.
        assertEquals(1, list.getAdapter().getItemCount());

        // 英语 shows its first ten, and scrolling to the end brings the eleventh and twelfth
        mine.findViewById(R.id.tvSubject).performClick();
        Idle.waitFor(300, null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "英语");
        Idle.waitFor(500, null);
        // With ten per page, the 12 英语 classes give 10 now and 2 on the next page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Having reached the end of 数学 must not stop 英语 from loading its second page.
        refresh.autoLoadMore();
        // The longer wait covers the load-more request and the footer animation.
        Idle.waitFor(1500, null);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
