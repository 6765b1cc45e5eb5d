/*
 * Decides on every touch event whether the enclosing scroll parent may take over the gesture, by
 * calling requestDisallowInterceptTouchEvent on the parent before RecyclerView handles the event.
 * The down point is remembered, and each later move is compared against it.
 */
package com.zenvevio.course.am.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontally scrolled list inside a vertical one: while the finger moves more sideways than up or
 * down, the parent list is kept from taking the gesture.
 */
public class HorizonRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public HorizonRecyclerView(Context context) {
        super(context);
    }

    public HorizonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent from the very first event; otherwise it could claim the
                // gesture before any direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measures total travel since the down event, not the step since the last move,
                // and a tie counts as sideways. Example: 12 px right and 5 px down keeps the
                // parent blocked; 3 px right and 20 px down releases it.
                boolean sideways = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                // Up, cancel and every other action, including a second finger going down or up,
                // hand interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
