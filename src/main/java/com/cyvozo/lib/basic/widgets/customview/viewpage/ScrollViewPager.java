/*
 * When canScroll is false, returns false from both touch hooks without calling the ViewPager
 * versions. The pager then never starts a drag, while setCurrentItem still changes pages.
 */
package com.cyvozo.lib.basic.widgets.customview.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off with setCanScroll(false); setCurrentItem still
 * changes pages.
 */
public class ScrollViewPager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean canScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so ViewPager's drag tracking does not see any event while
        // scrolling is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same gate for events that reach the pager itself.
        return canScroll && super.onTouchEvent(ev);
    }
}
