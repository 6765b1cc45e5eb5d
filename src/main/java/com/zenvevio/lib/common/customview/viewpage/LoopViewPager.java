/*
 * Advances the pager by posting a Runnable to itself: each run moves one page forward and posts
 * itself again after interval ms, until auto loop is off or the view is detached.
 */
package com.zenvevio.lib.common.customview.viewpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that, while auto loop is on, moves to the next page every interval and wraps from
 * the last page to the first.
 */
public class LoopViewPager extends ViewPager {
    private boolean autoLoop;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The chain stops here when looping is off or there are fewer than two pages, and
            // nothing in this class restarts it except setAutoLoop.
            if (!autoLoop || getAdapter() == null || getAdapter().getCount() < 2) return;
            // With 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoop(boolean autoLoop, int interval) {
        this.autoLoop = autoLoop;
        this.interval = interval;
        // Pending runs are cleared first, so repeated calls never leave two chains running.
        removeCallbacks(next);
        if (autoLoop && interval > 0) postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
