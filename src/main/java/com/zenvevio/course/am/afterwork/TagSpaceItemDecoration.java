/*
 * Adds space pixels below each item except those in the last row of a StaggeredGridLayoutManager
 * grid, and sets no other offset. Row numbers come from the adapter position and the span count,
 * as if items filled each row in order.
 */
package com.zenvevio.course.am.afterwork;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

public class TagSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public TagSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //因为有瀑布流的情况，所以只要设置下部的间距就可以了
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount(); //获取item数量
        int spanCount = layoutManager.getSpanCount(); //获取当前行列数
        int rowCount = 0; //根据行列数以及item数量算出来共有多少行
        // Rounds the row count up: 7 items in 3 spans give 7 / 3 + 1 = 3 rows.
        if (itemCount % spanCount == 0) {
            rowCount = itemCount / spanCount;
        } else {
            rowCount = itemCount / spanCount + 1;
        }
        int childPosition = layoutManager.getPosition(view) + 1; //当前索引
        int row = 0; //当前索引在第几行
        // The 1-based position also rounds up: position 6 becomes 7, so row 3, which is the last
        // row of the example, and its bottom offset is 0.
        if (childPosition % spanCount == 0) {
            row = childPosition / spanCount;
        } else {
            row = childPosition / spanCount + 1;
        }
        int columnIndex = 0;
        if (childPosition % spanCount != 0) {
            columnIndex = childPosition % spanCount; //所在列的索引
        }
        if (row == rowCount) {//到了最后一行，那么底部就不需要设置间距了
            outRect.bottom = 0;
        } else {
            outRect.bottom = space;
        }
    }
}
