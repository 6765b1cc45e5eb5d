/*
 * Carries the data for a courseware signal, with one constructor per use: setting the orientation,
 * loading a file at a page index, or inserting courseware with a ratio, id, whiteboard size and
 * type. Each constructor fills only its own fields and leaves the rest at Java defaults of 0, 0.0
 * or null. Some fields are read through getters and others only through their public fields;
 * toString prints all eight.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

/**
 * 课件代理信号数据
 */
public class CoursewareSignalBean {
    private int showPageIndex;
    private double ratio;
    private String pptlocalPath;
    private String id;
    /**
     * Height and courseWareType have no getters, so callers read these public fields directly.
     */
    public int whiteBoardWidth;//白板宽
    public int whiteBoardHeight;//白板高
    public int orientation;
    public int courseWareType;


    /**
     * 初始化方向
     */
    public CoursewareSignalBean(int orientation) {
        this.orientation = orientation;
    }

    //加载课件
    public CoursewareSignalBean(int showPageIndex, String pptlocalPath) {
        this.showPageIndex = showPageIndex;
        this.pptlocalPath = pptlocalPath;
    }

    //插入课件
    public CoursewareSignalBean(double ratio, String id, int width, int height,int iswordType) {
        this.ratio = ratio;
        this.id = id;
        this.whiteBoardWidth = width;
        this.whiteBoardHeight = height;
        this.courseWareType=iswordType;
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

    @Override
    public String toString() {
        return "CoursewareSignalBean{" +
                "showPageIndex=" + showPageIndex +
                ", ratio=" + ratio +
                ", pptlocalPath='" + pptlocalPath + '\'' +
                ", id='" + id + '\'' +
                ", whiteBoardWidth=" + whiteBoardWidth +
                ", whiteBoardHeight=" + whiteBoardHeight +
                ", orientation=" + orientation +
                ", courseWareType=" + courseWareType +
                '}';
    }
}
