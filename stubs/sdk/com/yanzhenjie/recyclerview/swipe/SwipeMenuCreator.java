// Stand-in for recyclerview-swipe (com.yanzhenjie:recyclerview-swipe 1.1.4): the served AAR is built on the old support
// RecyclerView, which this AndroidX app cannot hold. Fills an item's left and right menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
