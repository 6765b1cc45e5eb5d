/*
 * Only touch interception is wrapped; onTouchEvent is still ViewPager's own.
 */
package com.zenvevio.course.am.reviewlesson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable slides: a pinch on a PhotoView can make ViewPager's touch handling throw
 * "pointerIndex out of range"; that event is dropped instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on the exception lets the event continue to the child, so the pinch
            // reaches the zoomable view. Exceptions of other types still propagate.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
