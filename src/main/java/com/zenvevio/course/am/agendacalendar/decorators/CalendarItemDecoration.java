/*
 * Adds fixed pixel offsets around each row of a RecyclerView, based only on the row's adapter
 * position.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the day list of the course calendar: a side margin left and right of every row and a gap
 * above each row but the first.
 */
public class CalendarItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both values are pixels, because they go straight into the offset Rect.
     */
    private final int sideSpace;
    private final int itemSpace;

    public CalendarItemDecoration(int sideSpace, int itemSpace) {
        this.sideSpace = sideSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        // For example, sideSpace 16 and itemSpace 8 give row 0 a left of 16, a top of 0 and a
        // right of 16, and every later row a top of 8. A view with no adapter position (-1) is not
        // row 0, so it also gets itemSpace.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : itemSpace;
    }
}
