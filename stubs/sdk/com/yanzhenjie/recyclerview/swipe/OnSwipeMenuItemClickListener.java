// Stand-in for recyclerview-swipe (com.yanzhenjie:recyclerview-swipe 1.1.4): the served AAR is built on the old support
// RecyclerView, which this AndroidX app cannot hold. A menu entry chosen: the item's adapter position, the entry's position in its menu, the side.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
