/*
 * Holds one int height for a placeholder layout, 0 until setHeight is called.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * 占位布局bean
 */

public class TopPlaceHolderBean {

    int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
