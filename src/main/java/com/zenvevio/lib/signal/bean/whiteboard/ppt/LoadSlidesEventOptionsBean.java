/*
 * Plain holder for the options of a slide-loading event: page number, a double ratio, a show index
 * and a slide uid string. The fields are package-private, so code in the same package can read
 * them directly as well as through the getters and setters.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * @Description :加载题目事件参数
 */
public class LoadSlidesEventOptionsBean {

    /**
     * pageNum : 2
     * ratio : 0.16
     * showIndex : 0
     * slideUid : ab5c4329-eae8-4c2e-a399-5292e9ee5155
     */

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
