/*
 * Gives every grid cell the same offset on all four sides.
 */
package com.zenvevio.course.am.usercenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing of the package cards (usercenter.SetMealListFragment): half the space on each side of a card, so
 * neighbours are one space apart.
 */
public class SetMealSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public SetMealSpaceItemDecoration(int space) {
        // Uses integer division: a space of 9 gives 4 per side, so neighbours end up 8 apart and
        // an odd space loses one pixel.
        this.half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The grid's outer edges get only half a space, because no cell adds anything beyond its
        // own half.
        outRect.set(half, half, half, half);
    }
}
