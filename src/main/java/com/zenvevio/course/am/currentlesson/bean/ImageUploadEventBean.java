/*
 * Carries a list of image paths; the constructor stores the given list reference as is.
 */
package com.zenvevio.course.am.currentlesson.bean;

import java.util.ArrayList;

public class ImageUploadEventBean {
    public ArrayList<String> imagePathList;

    public ImageUploadEventBean(ArrayList<String> list) {
        this.imagePathList = list;
    }
}
