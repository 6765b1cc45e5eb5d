/*
 * Plain holder for a single int orientation value with a getter and setter.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

public class PPTRatotionOptionBean {

    private int orientation;


    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
