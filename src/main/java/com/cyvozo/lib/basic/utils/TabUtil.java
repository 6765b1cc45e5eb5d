/*
 * Adds the same left and right margin to every tab view of a TabLayout once the tabs exist, so
 * each tab and the indicator drawn under it end up narrower.
 */
package com.cyvozo.lib.basic.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabUtil {

    /**
     * Narrows each tab (and so its indicator line) by a margin of the given px on both sides.
     */
    public static void tabLineWidthModify(TabLayout tabLayout, int margin) {
        // Posted so it runs later, after the tab views have been added and carry their layout
        // params.
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    continue;
                }
                View tabView = tab.view;
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                // Only LinearLayout params have these margins; a tab with other params keeps its
                // width.
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                    tabView.setLayoutParams(lp);
                    tabView.invalidate();
                }
            }
        });
    }
}
