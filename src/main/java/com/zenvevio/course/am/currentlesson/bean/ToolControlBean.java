/*
 * Pairs a visibility flag, true by default, with an integer type left at zero.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class ToolControlBean {
    public boolean isShow;
    public int type;

    public ToolControlBean() {
        this.isShow = true;
    }
}
