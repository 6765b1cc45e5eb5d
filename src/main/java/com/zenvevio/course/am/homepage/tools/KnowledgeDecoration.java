/*
 * Sets spacing for items in a staggered grid by working out each item's row and column from its
 * adapter position. Only the first and last columns get offsets: the outer side gets the full
 * space and the inner sides a negative half.
 */
package com.zenvevio.course.am.homepage.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class KnowledgeDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int half;

    public KnowledgeDecoration(int space) {
        this.space = space;
        this.half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The casts are unconditional, so the RecyclerView must use a StaggeredGridLayoutManager
        // and already have an adapter.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        //总行数
        int lineCount;
        //当前item的位置
        int currentPosition = parent.getChildLayoutPosition(view) + 1;
        //列
        int column;
        //行
        int line;

        // Rounds the row count up, e.g. 7 items in 2 spans give 4 rows.
        if (itemCount % spanCount == 0) {
            lineCount = itemCount / spanCount;
        } else {
            lineCount = itemCount / spanCount + 1;
        }

        // For position 5 with 2 spans, 5 % 2 = 1 gives column 1, and 5 / 2 + 1 = 3 gives row 3.
        column = currentPosition % spanCount == 0 ? spanCount : currentPosition % spanCount;
        line = currentPosition % spanCount == 0 ? currentPosition / spanCount : (currentPosition / spanCount) + 1;
        if (column == 1) {
            //第一列开头
            if (line == 1) {
                //第一个
                outRect.set(space, 0, -half, -half);
            } else if (line == lineCount) {
                //最后一行
                outRect.set(space, -half, -half, 0);
            } else {
                outRect.set(space, -half, -half, -half);
            }
        } else if (column == spanCount) {
            //最后一列
            if (line == 1) {
                outRect.set(-half, 0, space, -half);
            } else if (line == lineCount) {
                outRect.set(-half, -half, space, 0);
            } else {
                outRect.set(-half, -half, space, -half);
            }
        }
    }
}
