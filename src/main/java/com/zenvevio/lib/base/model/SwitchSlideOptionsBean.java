/*
 * Carries a slide-switch request, made of the local path to show and a page number, both set
 * through setters after the no-argument constructor runs.
 */
package com.zenvevio.lib.base.model;

public class SwitchSlideOptionsBean {
    String localPath;
    int pageNum;
    public SwitchSlideOptionsBean(){}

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
