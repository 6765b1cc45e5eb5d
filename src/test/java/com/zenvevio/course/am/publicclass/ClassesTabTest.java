/*
 * Drives the public-classes tab of the frame over twelve generated recorded classes. Before each
 * test, openTab signs in, builds the frame and selects the tab; after each test the stored user is
 * deleted. The tests switch between master and public classes, follow each "my course" entry, use
 * grade tabs, filter dialogs and paging, and check which screen or web address each tap starts.
 * shownList reads the recycler of the page that the view pager shows now.
 */
package com.zenvevio.course.am.publicclass;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicClassPageAdapter;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvevio.course.am.publicclass.PublicClassData.recordedClass;
import static com.zenvevio.course.am.publicclass.PublicClassData.shown;
import static com.zenvevio.course.am.publicclass.PublicClassData.tap;
import static com.zenvevio.course.am.publicclass.PublicClassData.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public-classes tab of the frame: master classes and public classes, their lists, filters and entries. */
public class ClassesTabTest extends StandInServerTest {

    /**
     * Set in openTab before every test; window is the frame's decor view, where the tests tap and
     * read.
     */
    private FrameActivity frame;
    private View window;

    @Override
    protected String data() {
        // Ids run 9101 to 9112. Every third class (i = 2, 5, 8, 11) is English and the others are
        // math; even indexes are 春季 and odd ones 暑期.
        JsonObject[] classes = new JsonObject[12];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = recordedClass(String.valueOf(9101 + i), i % 3 == 2 ? "英语" : "数学", i % 2 == 0 ? "春季" : "暑期");
        }
        return PublicClassData.data(500, classes).toString();
    }

    @Before
    public void openTab() {
        // Sign-in must come before the frame is built, because the frame reads the stored user as
        // it starts.
        PublicClassData.signIn();
        frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.waitFor(300, null);
        window = frame.getWindow().getDecorView();
        tap(window, "公开课");
        Idle.waitFor(300, null);
    }

    @After
    public void signOut() {
        // Leaves no stored user behind for the next test.
        UserInfoDaoHelper.delete();
    }

    @Test
    public void switchesMasterAndPublicClassesEachWithItsOwnCourses() {
        // The master-classes side (tv_left) is selected when the tab opens.
        assertTrue(shown(window, R.id.tv_left).isSelected());
        assertNotNull(withText(window, "五年级数学精讲"));
        shown(window, R.id.my_course).performClick();
        Idle.waitFor(300, null);
        Intent web = shadowOf(frame).getNextStartedActivity();
        assertEquals(ActivePerformWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://master.example/mine", web.getStringExtra("web_url"));

        shown(window, R.id.tv_right).performClick();
        Idle.waitFor(300, null);
        assertTrue(shown(window, R.id.tv_right).isSelected());
        // After switching, the master class titles are gone and the public class list is shown in
        // their place.
        assertNull(withText(window, "五年级数学精讲"));
        assertNotNull(withText(window, "数学公开课9101"));
        shown(window, R.id.my_course).performClick();
        // On the public side, "my course" starts MyLessonActivity instead of a web page.
        assertEquals(MyLessonActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void masterClassesByGradeTabAndFilterOpenTheirPageAfterLogin() {
        SlidingTabLayout tabs = shown(window, R.id.tab_subject);
        assertEquals("五年级", tabs.getTitleView(0).getText().toString());
        assertEquals("六年级", tabs.getTitleView(1).getText().toString());
        assertNotNull(withText(window, "五年级英语精讲"));

        shown(window, R.id.rl_master_filter).performClick();
        Idle.waitFor(300, null);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing math in the filter hides the English master class.
        tap(filter, "数学");
        tap(filter, "确定");
        Idle.waitFor(300, null);
        assertNull(withText(window, "五年级英语精讲"));
        tap(window, "五年级数学精讲");
        Intent web = shadowOf(frame).getNextStartedActivity();
        assertEquals(ActivePerformWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://master.example/1", web.getStringExtra("web_url"));
    }

    @Test
    public void publicClassesPageOnAndFilterByGradeSubjectAndOrder() {
        shown(window, R.id.tv_right).performClick();
        Idle.waitFor(300, null);
        SlidingTabLayout tabs = shown(window, R.id.tab_subject);
        assertEquals("春季", tabs.getTitleView(1).getText().toString());
        RecyclerView list = shownList();
        // The first page holds 10 of the 12 classes; loading more brings in the last 2.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        Idle.waitFor(1500, null);
        assertEquals(12, list.getAdapter().getItemCount());

        shown(window, R.id.rl_public_filter).performClick();
        Idle.waitFor(300, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "英语");
        tap(dialog.getWindow().getDecorView(), "人气优先");
        tap(dialog.getWindow().getDecorView(), "确定");
        Idle.waitFor(300, null);
        list = shownList();
        // Filtering on English leaves the four English classes, 9103, 9106, 9109 and 9112.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(window, "英语公开课9103");
        Intent detail = shadowOf(frame).getNextStartedActivity();
        assertEquals(PublicLessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the class id in its "cid" extra.
        assertEquals("9103", detail.getStringExtra("cid"));
    }

    @Test
    public void aFilterThatNoClassMatchesShowsTheEmptyList() {
        shown(window, R.id.tv_right).performClick();
        Idle.waitFor(300, null);
        shown(window, R.id.rl_public_filter).performClick();
        Idle.waitFor(300, null);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 六年级 together with 英语 matches no class in data(), so the list shows its empty state.
        tap(filter, "六年级");
        tap(filter, "英语");
        tap(filter, "确定");
        Idle.waitFor(300, null);
        assertNotNull(withText(window, "暂无数据"));
        assertNull(withText(window, "数学公开课9101"));
    }

    /** The list of the public-classes tab shown now. */
    private RecyclerView shownList() {
        ViewPager pager = (ViewPager) shown(window, R.id.vp_subject);
        // Takes the fragment of the current page from the pager's adapter and looks up its
        // recycler in that fragment's view.
        return ((PublicClassPageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }
}
