/*
 * Lets a caller give the library tab strip only a list of titles. setmTitles builds a pager whose
 * adapter reports one page per title and creates no views, passes it with the titles to
 * setViewPager, and then replays each page selection as a zero-offset scroll. The constructors
 * only forward to the library, and each setmTitles call builds a new pager.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Flyco's SlidingTabLayout that can also show plain titles without a ViewPager of the caller
 * ({@link #setmTitles}); tab selection then runs on a private pager that holds no pages. That pager is never laid
 * out, so it reports a selected page but never its scroll: the indicator is moved on the selection.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null or empty titles change nothing, and the tab strip keeps what it showed before.
     */
    public void setmTitles(ArrayList<String> titles) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        ViewPager pager = new ViewPager(getContext());
        // The count is captured once, so later changes to the caller's list leave the page count
        // unchanged.
        final int count = titles.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // No item is a View, so this is never true and the pager has nothing to display.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
                // The position itself stands for the page, and nothing is added to the container.
                return position;
            }

            @Override
            public void destroyItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
            }
        });
        // The titles array has the same length as getCount, giving one title per page.
        setViewPager(pager, titles.toArray(new String[0]));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An offset of 0 at the selected position places the indicator fully under that
                // tab. For example, selecting tab 2 replays as page 2 scrolled with no fraction.
                SlidingTabLayout.this.onPageScrolled(position, 0f, 0);
            }
        });
    }
}
