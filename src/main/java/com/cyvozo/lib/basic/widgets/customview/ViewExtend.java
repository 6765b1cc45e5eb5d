/*
 * Offers two static touch helpers: one dims a view while it is pressed, the other enlarges a
 * view's hit area through a TouchDelegate set on its parent after a post.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Small touch helpers for views.
 */
public class ViewExtend {

    /**
     * Dims the view (alpha 0.6) while it is pressed; the touch still reaches the click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addTouchChangeAlphaListener(View view) {
        // This replaces any touch listener the view had before.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also restores full alpha, for example when a scrolling parent takes
                    // over the gesture.
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                // Returning false lets the view's own touch handling, and with it the click, run
                // as usual.
                return false;
            }
        });
    }

    /**
     * Enlarges the view's touch area by the given pixels on each side (through a TouchDelegate on
     * its parent, once the view is laid out).
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        // A view with no parent yet is left unchanged.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so the hit rect is read later, when layout has usually set the bounds. Example: a
        // hit rect of 100, 100, 150, 150 grown by 20 on each side becomes 80, 80, 170, 170.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds only one TouchDelegate, so a later call for another child of the
                // same parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
