/*
 * Holds the two fields of a screenshot request, an image name and an int type, through plain
 * getters and setters. type is 0 until set.
 */
package com.zenvevio.course.am.bean;

/**
 * The teacher asks for a screenshot of the student screen ("ScreenShot" event): the image name and why (type).
 */
public class ScreenShotBean {
    private String imgName;
    private int type;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
