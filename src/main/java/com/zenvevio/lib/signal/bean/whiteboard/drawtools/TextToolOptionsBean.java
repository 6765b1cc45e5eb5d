/*
 * Plain holder for text tool options, a color string and an int named first, read and written
 * through getters and setters without checks.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

public class TextToolOptionsBean {
    /**
     * color : ''
     * first : 112
     */

    private String color;
    private int first;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
