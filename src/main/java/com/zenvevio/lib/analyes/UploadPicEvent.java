/*
 * Plain event bean carrying an uploaded picture's file name, its local path and the slide hash it
 * is shown under; all three stay null until set.
 */
package com.zenvevio.lib.analyes;

/**
 * EventBus event of a picture the student uploaded in class: opened as a one-page "ppt" (slideHash) on the whiteboard.
 */
public class UploadPicEvent {
    private String fileName;
    private String filePath;
    /**
     * Identifies the one-page slide that the picture is opened as.
     */
    private String slideHash;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSlideHash() {
        return slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }
}
