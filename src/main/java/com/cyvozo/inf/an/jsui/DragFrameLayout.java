/*
 * A FrameLayout whose package-set drag flag makes it take every touch away from its children. It
 * can also forward a click to the children that lie under a touch point.
 */
package com.cyvozo.inf.an.jsui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

class DragFrameLayout extends FrameLayout {

    private static final String TAG = "DragFrameLayout";

    private boolean isDrag;

    public DragFrameLayout(@NonNull Context context) {
        super(context);
        isDrag = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the drag flag is set, this returns true. Touch events then go to this layout's own
        // handling instead of its children.
        return isDrag || super.onInterceptTouchEvent(event);
    }

    boolean isDrag() {
        return isDrag;
    }

    void setDrag(boolean drag) {
        isDrag = drag;
    }

    /**
     * Checks every child rather than stopping at the first match. Each visible, clickable child
     * under the point gets performClick, so overlapping children all fire.
     */
    public void dispatchClickEvent(MotionEvent ev) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (pointInChild(child, ev) && child.getVisibility() == View.VISIBLE && child.isClickable()) {
                child.performClick();
            }
        }
    }

    private boolean pointInChild(View child, MotionEvent event) {
        // The test is strict, so a point exactly on a child's edge counts as outside that child.
        return (child.getLeft() < event.getX() && child.getRight() > event.getX())
                && (child.getTop() < event.getY() && child.getBottom() > event.getY());
    }
}
