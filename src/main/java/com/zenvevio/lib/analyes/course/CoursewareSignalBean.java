/*
 * Holds the values of one courseware signal. Each of the three constructors fills only its own
 * group of fields: ratio, id, board size and type; or page index and local path; or orientation.
 * All other fields keep Java defaults of 0 or null, so a reader must know which constructor built
 * the bean before trusting a getter.
 */
package com.zenvevio.lib.analyes.course;

public class CoursewareSignalBean {
    private double ratio;
    private String id;
    public int courseWareType;
    private String pptlocalPath;
    private int showPageIndex;
    public int orientation;//是否横向
    public int whiteBoardWidth;
    public int whiteBoardHeight;

    public CoursewareSignalBean(double ratio, String id, int whiteBoardWidth, int whiteBoardHeight,int coursewareType) {
        this.ratio = ratio;
        this.id = id;
        this.courseWareType = coursewareType;
        this.whiteBoardWidth = whiteBoardWidth;
        this.whiteBoardHeight = whiteBoardHeight;
    }

    public CoursewareSignalBean(int showPageIndex, String pptlocalPath) {
        this.showPageIndex = showPageIndex;
        this.pptlocalPath = pptlocalPath;
    }

    public CoursewareSignalBean(int orientation) {
        this.orientation = orientation;
    }

    public int getShowPageIndex() {
        return showPageIndex;
    }

    public double getRatio() {
        return ratio;
    }

    public String getPptlocalPath() {
        return pptlocalPath;
    }

    public String getId() {
        return id;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWhiteBoardWidth() {
        return whiteBoardWidth;
    }
}
