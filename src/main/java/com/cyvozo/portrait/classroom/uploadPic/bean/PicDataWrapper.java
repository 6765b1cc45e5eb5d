/*
 * Carries one picture through the upload. file, width and height are fixed at construction.
 * fileName and picBean start null and are filled later through their setters.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

import java.io.File;

/**
 * A picture prepared for upload (compressed and rotated file, its size and name) and, once uploaded, the server's answer.
 */
public class PicDataWrapper {
    private File file;
    private int width;
    private int height;
    private String fileName;
    /**
     * Stays null until setPicBean is called.
     */
    private PortraitUploadPicBean picBean;

    public PicDataWrapper(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public File getFile() {
        return file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public PortraitUploadPicBean getPicBean() {
        return picBean;
    }

    public void setPicBean(PortraitUploadPicBean picBean) {
        this.picBean = picBean;
    }
}
