/*
 * Carries the options of a slide-loading event: a slide uid, a page number, a show index and a
 * ratio, each with a plain getter and setter. The no-argument constructor leaves the numbers at
 * zero and the uid null.
 */
package com.zenvevio.lib.base.model;

public class LoadSlidesEventOptionsBean {
    String slideUid;
    int pageNum;
    int showIndex;
    double ratio;//比例
    public LoadSlidesEventOptionsBean(){}

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getSlideUid() {
        return slideUid;
    }

    public void setSlideUid(String slideUid) {
        this.slideUid = slideUid;
    }
}
