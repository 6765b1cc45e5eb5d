/*
 * A plain frame holder that is both read from JS messages and filled natively before being sent
 * back, as in the drag events of ViewEventCallback.
 */
package com.cyvozo.inf.an.jsui.bean;

/**
 * A view's frame as it crosses the JS bridge: offset and size in percent of the screen.
 */
public class JsUIFrameInfo {

    /**
     * Each float defaults to 0 when its key is missing from the message, so a missing value reads
     * as zero offset or zero size.
     */
    private float x;
    private float y;
    private float width;
    private float height;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
