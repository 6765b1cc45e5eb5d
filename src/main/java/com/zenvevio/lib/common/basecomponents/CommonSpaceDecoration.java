/*
 * Gives every grid item the same inset on all four sides.
 */
package com.zenvevio.lib.common.basecomponents;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid evenly: half the space on each side of every item, so two neighbours are one
 * space apart (HomeAdapter's subject grid).
 */
public class CommonSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public CommonSpaceDecoration(int space) {
        // Integer division: a space of 15 gives 7 per side, so neighbours end up 14 apart and the
        // outer items sit 7 from the edge.
        this.half = space / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
