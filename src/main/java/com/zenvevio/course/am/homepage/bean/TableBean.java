/*
 * Holds the target tab, fixed at construction, and a sub-tab that is read through getSubTab.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * Sent on the RxBus to switch FrameActivity to a bottom tab (FrameUtil.FRAME_*); subTab selects the page
 * inside the public-class tab (0 master classes, otherwise public classes).
 */
public class TableBean {
    /**
     * Final and set only by the constructor, so one TableBean names the same tab for its whole
     * life.
     */
    private final int tab;
    private int subTab;

    public TableBean(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    public int getSubTab() {
        return subTab;
    }
}
