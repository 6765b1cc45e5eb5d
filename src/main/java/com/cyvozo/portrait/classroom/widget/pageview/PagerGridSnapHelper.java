/*
 * Watches the list come to rest, then smooth-scrolls by the distance its PagerGridLayoutManager
 * reports. A drag that ends mid-page therefore finishes on the closest page.
 */
package com.cyvozo.portrait.classroom.widget.pageview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a PagerGridLayoutManager list to the nearest whole page when scrolling stops.
 */
public class PagerGridSnapHelper {

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Other layout managers are ignored. The smooth scroll ends in another idle state,
                // where the distance is 0 and nothing more happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof PagerGridLayoutManager) {
                    int dx = ((PagerGridLayoutManager) rv.getLayoutManager()).distanceToNearestPage();
                    if (dx != 0) {
                        rv.smoothScrollBy(dx, 0);
                    }
                }
            }
        });
    }
}
