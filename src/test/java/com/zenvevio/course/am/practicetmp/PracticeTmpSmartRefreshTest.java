package com.zenvevio.course.am.practicetmp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PracticeTmpSmartRefreshTest {
    @Test
    public void refresh() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        SmartRefreshLayout l = new SmartRefreshLayout(a);
        l.addView(new TextView(a));
        a.setContentView(l);
        final int[] n = {0, 0};
        l.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(RefreshLayout r) { n[0]++; r.finishRefresh(); }
            @Override public void onLoadMore(RefreshLayout r) { n[1]++; }
        });
        l.autoRefresh(0);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, n[0]);
        SlidingTabLayout t = new SlidingTabLayout(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "match_parent").addAttribute(android.R.attr.layout_height, "44dp").build());
        t.setmTitles(new ArrayList<>(Arrays.asList("a", "b")));
        t.setCurrentTab(1, false);
        assertEquals(1, t.getCurrentTab());
        assertEquals(2, t.getTabCount());
    }
}
