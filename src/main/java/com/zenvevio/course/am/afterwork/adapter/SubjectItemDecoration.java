/*
 * Adds spacing around RecyclerView children placed three to a row after a first item, which keeps
 * the default offsets. Items are grouped by (position - 1) % 3, and the outer columns get double
 * space on their outside edge.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SubjectItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SubjectItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {

            //左[0、3、6、9]
            if ((position - 1) % 3 == 0) {
                // With space 10, position 4 gives (4 - 1) % 3 = 0, so left is 20, right is 10 and
                // bottom is 20.
                outRect.left = space * 2;
            } else {
                outRect.left = space;
            }
            outRect.bottom = space * 2;
            //右[2、5、8]
            if ((position - 1) % 3 == 2) {
                // With space 10, position 3 gives remainder 2, so right is 20 while left stays 10.
                outRect.right = space * 2;
            } else {
                outRect.right = space;
            }
        }
    }

}
