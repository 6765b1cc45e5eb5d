/*
 * Plain holder for one index entry: the label text is fixed when the entry is built, and only the
 * status can change afterwards, through setStatus.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * One number of the question index: the text shown and its status (0 unanswered, 1 current, 2 answered or
 * looked at).
 */
public class IndexBean {
    private String index;
    private int status;

    public IndexBean(String index, int status) {
        this.index = index;
        this.status = status;
    }

    public String getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
