// Stand-in for SuperRecyclerView (com.malinskiy:superrecyclerview 1.1.4, support-RecyclerView based): asked for more
// items when the list nears its end.
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
