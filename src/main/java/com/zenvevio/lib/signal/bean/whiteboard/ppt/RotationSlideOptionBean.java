/*
 * Plain holder for slide rotation options: an int orientation and a needMoveToTop flag, both with
 * getters and setters.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * @Description :翻转ppt配置bean
 */
public class RotationSlideOptionBean {

    private int orientation;

    /**
     * Stays false until the setter is called.
     */
    private boolean needMoveToTop = false;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean getNeedMoveToTop() {
        return needMoveToTop;
    }

    public void setNeedMoveToTop(boolean needMoveToTop) {
        this.needMoveToTop = needMoveToTop;
    }
}
