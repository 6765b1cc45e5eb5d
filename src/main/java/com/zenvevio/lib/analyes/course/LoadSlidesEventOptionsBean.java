/*
 * Mutable holder for slide-load options: pageNum, a ratio, the index to show and the slide uid.
 * The fields are package-private, so code in this package can set them without calling the
 * setters.
 */
package com.zenvevio.lib.analyes.course;

public class LoadSlidesEventOptionsBean {
    int pageNum;
    double ratio;
    int showIndex;
    String slideUid;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio)
    {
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
