/*
 * Carries a list of image paths in a public field; the constructor keeps the given list itself,
 * not a copy.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

import java.util.ArrayList;

public class ImageUploadEventBean {
    public ArrayList<String> imagePathList;

    public ImageUploadEventBean(ArrayList<String> imagePathList) {
        this.imagePathList = imagePathList;
    }
}
