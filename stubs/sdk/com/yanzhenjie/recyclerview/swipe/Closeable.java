// Stand-in for recyclerview-swipe (com.yanzhenjie:recyclerview-swipe 1.1.4): the served AAR is built on the old support
// RecyclerView, which this AndroidX app cannot hold. Closes the open menu.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
