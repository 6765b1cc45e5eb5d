/*
 * Plain mutable holder for load-slides options, with a getter and setter for each of six fields.
 * The fields are package-private, so classes in this package can also read them without accessors.
 * Fields that are never set keep Java defaults: 0 for the ints, 0.0 for ratio and null for the
 * strings.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

public class LoadSlidesEventOptionsBean {

    int pageNum;
    double ratio;
    int showIndex;
    String slideUid;
    int pptId;
    String buType;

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

    public int getPptId() {
        return pptId;
    }

    public void setPptId(int pptId) {
        this.pptId = pptId;
    }

    public String getBuType() {
        return buType;
    }

    public void setBuType(String buType) {
        this.buType = buType;
    }
}
