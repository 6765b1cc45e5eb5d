/*
 * Plain holder pairing a mark index with a right number; unlike the other beans here it has no
 * JSON factory method.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

public class MarkInfoBean {
    private int markIndex;
    private int rightNumber;
    public int getMarkIndex() {
        return markIndex;
    }

    public void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }
}
