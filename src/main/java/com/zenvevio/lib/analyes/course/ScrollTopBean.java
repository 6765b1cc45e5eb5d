/*
 * Payload holding a scroll ratio and an integer uid, added to what ZmlActionBean carries.
 */
package com.zenvevio.lib.analyes.course;

public class ScrollTopBean extends ZmlActionBean{

    private double scrollRatio;
    private int uid;

    public double getScrollRatio() {
        return scrollRatio;
    }

    public void setScrollRatio(double scrollRatio) {
        this.scrollRatio = scrollRatio;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
