/*
 * Lets the user drag one chosen child around inside the layout with ViewDragHelper and keeps it
 * where it was left. Touches pass through onInterceptTouchEvent and onTouchEvent into the helper.
 * The helper's callback limits which view moves and how far, and records each new position.
 * onLayout then puts the child back at that position after FrameLayout lays it out. showFullScreen
 * swaps the child's layout params and turns dragging off while full screen.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.cyvozo.lib.basic.R;

/**
 * FrameLayout with one draggable child (setDragView, or the child with id drag_view): it can be
 * moved anywhere inside the layout and keeps its place across layouts. showFullScreen(true)
 * stretches it over the whole layout and stops dragging; false puts it back.
 */
public class DraggerLayout extends FrameLayout {

    /**
     * Created once, with sensitivity 1.0, which keeps the helper's default touch slop.
     */
    private final ViewDragHelper dragHelper;
    private View dragView;
    private boolean fullScreen;
    /**
     * moved turns true on the first drag and stays true until setDragView; after that, dragLeft
     * and dragTop hold the child's last left and top.
     */
    private boolean moved;
    private int dragLeft;
    private int dragTop;
    /**
     * Layout params the child had before going full screen, put back when it leaves full screen.
     */
    private ViewGroup.LayoutParams smallParams;

    public DraggerLayout(Context context) {
        this(context, null);
    }

    public DraggerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // No drag starts on other children or while full screen.
                return !fullScreen && child == dragView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the child inside the padding. Example: width 1080, no padding and a child
                // 360 wide hold left to 0..720, so a drag to 800 stops at 720.
                return Math.max(getPaddingLeft(), Math.min(left, getWidth() - getPaddingRight() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return Math.max(getPaddingTop(), Math.min(top, getHeight() - getPaddingBottom() - child.getHeight()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above zero lets the helper take the gesture once it passes the touch
                // slop, even when the child itself handles clicks.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                moved = true;
                dragLeft = left;
                dragTop = top;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (dragView == null) {
            // Falls back to the child with id drag_view when no view was set.
            dragView = findViewById(R.id.drag_view);
        }
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
        // A new child starts at its own laid-out place, not at the old view's drag position.
        moved = false;
    }

    public void showFullScreen(boolean fullScreen) {
        // With no child, or with no change, only the flag is stored and the params are left alone.
        if (dragView == null || this.fullScreen == fullScreen) {
            this.fullScreen = fullScreen;
            return;
        }
        this.fullScreen = fullScreen;
        if (fullScreen) {
            smallParams = dragView.getLayoutParams();
            dragView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (smallParams != null) {
            // moved is still set, so after leaving full screen onLayout also returns the child to
            // its last dragged place.
            dragView.setLayoutParams(smallParams);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FrameLayout places the child by its params and gravity on every pass, which drops any
        // drag offset, so the saved position is applied again here. Full screen skips this so the
        // child covers the whole layout.
        if (dragView != null && moved && !fullScreen) {
            dragView.offsetLeftAndRight(dragLeft - dragView.getLeft());
            dragView.offsetTopAndBottom(dragTop - dragView.getTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // The touch counts as handled only while the helper holds a captured view.
        return dragHelper.getCapturedView() != null;
    }
}
