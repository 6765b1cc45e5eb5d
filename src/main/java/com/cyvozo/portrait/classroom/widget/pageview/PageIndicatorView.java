/*
 * initIndicator rebuilds the dots for a page count and keeps the remembered selection within
 * range. setSelectedPage recolors every dot, so it can be called again at any time after a
 * rebuild.
 */
package com.cyvozo.portrait.classroom.widget.pageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, the selected page's dot darker.
 */
public class PageIndicatorView extends LinearLayout {

    private int selected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int pageCount) {
        removeAllViews();
        // Dots are 6 dp in pixels, with half a dot of margin on each side. At density 3 that gives
        // 18 px dots with 18 px between neighbors.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Clamps the earlier selection. With selected at 4 and a new count of 3, index 2 is
        // chosen. With zero pages it becomes 0, and there is no dot to color.
        setSelectedPage(Math.min(selected, Math.max(0, pageCount - 1)));
    }

    public void setSelectedPage(int page) {
        // A page outside the range is stored as given and leaves every dot in the light color.
        selected = page;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, because a shared one could hold only one color.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == page ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(drawable);
        }
    }
}
