/*
 * Adds spacing below every item of a vertical list, and above the first item when includeFirst is
 * set.
 */
package com.zenvevio.course.am.usercenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing (usercenter.RechargeDetailActivity): space below every item, and above the first when
 * includeFirst.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeFirst;

    public SpaceItemDecoration(int space, boolean includeFirst) {
        this.space = space;
        this.includeFirst = includeFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Only adapter position 0 gets a top offset. With space 10 and includeFirst, the first
        // item gets 10 above and 10 below; every other item gets only 10 below.
        if (includeFirst && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
