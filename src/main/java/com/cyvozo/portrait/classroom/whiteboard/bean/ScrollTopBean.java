/*
 * Extends ZmlActionBean with a scroll ratio and a long uid, each reached through a getter and
 * setter. Both start at zero until they are set.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.zenvevio.lib.analyes.course.ZmlActionBean;

public class ScrollTopBean extends ZmlActionBean{

    private double scrollRatio;
    private long uid;

    public double getScrollRatio() {
        return scrollRatio;
    }

    public void setScrollRatio(double scrollRatio) {
        this.scrollRatio = scrollRatio;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
