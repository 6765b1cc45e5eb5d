/*
 * Mutable sample point with an action code, float coordinates and an end flag; fields left unset
 * stay zero or false.
 */
package com.zenvevio.lib.whiteboard.bean;

public class PointBean {
    public int action;
    public float x;
    public float y;
    public boolean isEnd;

    public PointBean() {
    }

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointBean(int action, float x, float y, boolean isEnd) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.isEnd = isEnd;
    }
}
