/*
 * Positions all visible children inside one sub-rectangle of the layout, given as percentages of
 * its own width and height. onMeasure limits each child to that rectangle's size, and onLayout
 * centres each child inside it, so children overlap as in a FrameLayout. setPosition changes the
 * rectangle and asks for a new layout.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out its children in a rectangle given in percent of its own size (setPosition).
 */
public class PercentFrameLayout extends ViewGroup {

    /**
     * The defaults 0, 0, 100 and 100 make the rectangle the whole layout.
     */
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Left, top, width and height of the children's area, each 0..100 percent. */
    public void setPosition(int xPercent, int yPercent, int widthPercent, int heightPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        requestLayout();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for EXACTLY and AT_MOST, and Integer.MAX_VALUE when
        // the parent sets no limit.
        final int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        final int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
        // The layout takes exactly the size its parent offers, whatever its children need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Integer division rounds down: 1080 px at 50 percent lets children be at most 540 px
        // wide.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.AT_MOST);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        final int subWidth = width * widthPercent / 100;
        final int subHeight = height * heightPercent / 100;
        // Example: at 1000 by 600 px with setPosition(50, 0, 50, 50), the rectangle starts at 500,
        // 0 and is 500 by 300 px.
        final int subLeft = width * xPercent / 100;
        final int subTop = height * yPercent / 100;
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // In the same example, a child measured 400 by 300 goes to left 500 + (500 - 400)
                // / 2 = 550 and top 0.
                final int childLeft = subLeft + (subWidth - childWidth) / 2;
                final int childTop = subTop + (subHeight - childHeight) / 2;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }
}
