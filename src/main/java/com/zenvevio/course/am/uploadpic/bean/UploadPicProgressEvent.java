/*
 * Mutable pair of file path and progress number, filled through setters. Nothing here checks that
 * progress stays in range or that the path is non-null.
 */
package com.zenvevio.course.am.uploadpic.bean;

/**
 * EventBus event of UploadPicService: upload progress (0-100) of the picture at filePath.
 */
public class UploadPicProgressEvent {
    private String filePath;
    private int progress;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
