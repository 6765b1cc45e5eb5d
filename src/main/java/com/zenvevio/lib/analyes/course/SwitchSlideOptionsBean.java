/*
 * Mutable holder for a slide switch's local file path and page number, with package-private fields
 * and plain accessors.
 */
package com.zenvevio.lib.analyes.course;

public class SwitchSlideOptionsBean {
    String localPath;
    int pageNum;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
