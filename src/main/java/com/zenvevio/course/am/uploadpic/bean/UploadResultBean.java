/*
 * Mutable pair of file path and outcome flag. success defaults to false, so an event whose setter
 * was never called reads as a failure.
 */
package com.zenvevio.course.am.uploadpic.bean;

/**
 * EventBus event of UploadPicService: the upload of the picture at filePath ended, successfully or not.
 */
public class UploadResultBean {
    private String filePath;
    private boolean success;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
