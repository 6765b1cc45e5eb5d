/*
 * Vertical LinearLayout that scrolls its own content between 0 and mTopViewHeight, so a top
 * section is pushed off-screen before a nested scrolling child scrolls. As a nested scrolling
 * parent it takes vertical deltas in onNestedPreScroll and flings in onNestedPreFling while the
 * top is still partly visible. Drags on the layout itself are intercepted and applied in
 * onTouchEvent. Every position change ends in the clamping scrollTo, and flings run on an
 * OverScroller that computeScroll steps frame by frame. Call setTopViewHeight first, because the
 * scroll range stays 0 until then.
 */
package com.zenvevio.course.am.publicclass.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

public class StickyNavLayout extends LinearLayout
        implements NestedScrollingParent
{
    // 上部View的高度
    private int                   mTopViewHeight;
    private final NestedScrollingParentHelper mParentHelper;
    
    /**
     * Y of the last touch handled. Each move scrolls by the difference from it and then replaces
     * it, so drags are applied in increments.
     */
    private float                       mFirstY;
    private OverScroller                mScroller;
    /**
     * Created or cleared on ACTION_DOWN in onInterceptTouchEvent, then recycled and set to null on
     * up or cancel in onTouchEvent. onTouchEvent therefore relies on a down having passed through
     * interception first.
     */
    private VelocityTracker             vTracker;
    private int                         mTouchSlop;
    /**
     * While false, downward child scrolls are never taken to reveal the top, and the child keeps
     * those deltas.
     */
    private boolean                     usePullDown = false;
    
    public StickyNavLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        mParentHelper = new NestedScrollingParentHelper(this);
        mScroller = new OverScroller(context);
        
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setUsePullDown(boolean usePullDown) {
        this.usePullDown = usePullDown;
    }

    public void setTopViewHeight(int height) {
        mTopViewHeight = height;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes)
    {
        // Only vertical nested scrolls are accepted. Horizontal ones from children never reach the
        // methods below.
        return ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }
    
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes)
    {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }
    
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed)
    {
        // Up-scrolls are taken until the top is fully hidden, and down-scrolls only with
        // usePullDown. For example, with height 300, scrollY 250 and dy 80, the layout moves to
        // 300 and the whole 80 is reported consumed, so the child does not scroll the other 30 in
        // this step.
        boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && usePullDown;
        if (hiddenTop || showTop)
        {
            scrollBy(0,dy);
            consumed[1] = dy;
        }
    }
    
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed)
    {
    
    }
    
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed)
    {
        return false;
    }
    
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY)
    {
        // Flings are taken over only while the top is not fully hidden, and returning true stops
        // the child from flinging. Negative velocities are accepted too, so a downward fling
        // reopens the top whatever usePullDown is.
        if (velocityY != 0 && getScrollY() < mTopViewHeight)
        {
            fling((int) velocityY);
            return true;
        }
        return false;
    }
    
    public void fling(int velocityY)
    {
        // The fling range is y 0 to mTopViewHeight with no overscroll, and invalidate makes
        // computeScroll run to animate it.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }
    
    @Override
    public void onStopNestedScroll(View target)
    {
        mParentHelper.onStopNestedScroll(target);
    }
    
    @Override
    public int getNestedScrollAxes()
    {
        return mParentHelper.getNestedScrollAxes();
    }
    
    @Override
    public void scrollTo(int x, int y)
    {
        // scrollBy, drags and flings all end here, so scrollY stays within 0 to mTopViewHeight.
        // With height 300, a request for 350 becomes 300 and one for -20 becomes 0. Equal targets
        // skip the super call.
        if (y < 0)
        {
            y = 0;
        }
        if (y > mTopViewHeight)
        {
            y = mTopViewHeight;
        }
        if (y != getScrollY())
        {
            super.scrollTo(x, y);
        }
    }
    
    @Override
    public void computeScroll()
    {
        // While the fling is running, each draw moves to its current position and invalidates
        // again. This stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset())
        {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling so the content halts under the finger. It
                // also starts a fresh velocity track and reference Y.
                if (!mScroller.isFinished())
                {
                    mScroller.abortAnimation();
                }
                if (vTracker == null)
                {
                    vTracker = VelocityTracker.obtain();
                } else
                {
                    vTracker.clear();
                }
                vTracker.addMovement(ev);
                mFirstY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken only for a drag past the touch slop while no vertical
                // nested scroll is active, so a child that began a nested scroll keeps its drags.
                // mFirstY is reset here so onTouchEvent does not jump by the slop distance.
                int scrollY = (int) (mFirstY - ev.getY());
                if (Math.abs(scrollY) > mTouchSlop && (getNestedScrollAxes()
                        & ViewCompat.SCROLL_AXIS_VERTICAL) == 0)
                {
                    mFirstY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes this positive and hides the top. For example, going
                // from y 500 to 460 scrolls by 40.
                int scrollY = (int) (mFirstY - event.getY());
                scrollBy(0, scrollY);
                mFirstY = event.getY();
                vTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                vTracker.addMovement(event);
                vTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second because of the 1000 units. It is negated
                // because an upward finger motion gives a negative y velocity but must increase
                // scrollY.
                int velocityY = -(int) vTracker.getYVelocity();
                
                // fling invalidates, so computeScroll runs on the next frame.
                fling(velocityY);
                // The tracker is released here and rebuilt on the next ACTION_DOWN.
                vTracker.clear();
                vTracker.recycle();
                vTracker = null;
                break;
        }
        // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture even
        // when the superclass does not consume it.
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
