/*
 * Builds one small round view per pager page and recolours them all whenever the pager reports a
 * newly selected page. setViewPager needs the adapter already set, because the number of dots is
 * read from it only once.
 */
package com.zenvevio.lib.common.customview.viewpage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles under a pager, one per page, the current page's filled darker.
 */
public class CircleIndicator extends LinearLayout {
    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        // Without an adapter no dots are made; later changes to the page count do not add or
        // remove dots.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // 6 dp in pixels, used both for the dot and its gap: each dot gets half its size as margin
        // on either side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Each call makes fresh oval backgrounds; a position outside the dot range leaves
            // every dot in the light colour.
            circle.setColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(circle);
        }
    }
}
