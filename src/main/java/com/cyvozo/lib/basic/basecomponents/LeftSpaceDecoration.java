/*
 * Adds the same left offset to every item, the first one included; the top, right and bottom
 * offsets stay at the zero RecyclerView passes in.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item a left gap of the given pixels.
 */
public class LeftSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LeftSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
    }
}
