/*
 * Holds the scroll options for a slide. orientation is a public field, while rotate and the scroll
 * distances sit behind accessors. The distances stay as an unparsed string.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

public class ScrollSlideOptionsBean {

    public int orientation;
    private int rotate;
    private String scrollDistances;

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getScrollDistances() {
        return scrollDistances;
    }

    public void setScrollDistances(String scrollDistances) {
        this.scrollDistances = scrollDistances;
    }
}
