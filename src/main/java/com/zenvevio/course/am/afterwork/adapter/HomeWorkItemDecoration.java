/*
 * Gives every card the same gap, in the pixel size passed to the constructor, on its left, right
 * and bottom, and gives the first card that gap on top as well.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the homework cards of a vertical list: space on both sides and below each card, and above the first.
 */
public class HomeWorkItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeWorkItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets a top offset, so the gap between two cards comes from the upper
        // card's bottom alone and is not doubled: with space 16, every gap is 16, not 32.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
