/*
 * Holds one audio command as four strings: file name, url, type and position. It has the same
 * shape as VideoFileBean but no fullUrl.
 */
package com.zenvevio.course.am.bean;

/**
 * The teacher plays an audio file in class ("receive voice file"): file, url, play/pause type and position.
 */
public class VoiceFileBean {
    private String fileName;
    private String url;
    private String type;
    /**
     * A String, not a number, so a caller must parse it and handle null before using it as a
     * position.
     */
    private String dragtime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDragtime() {
        return dragtime;
    }

    public void setDragtime(String dragtime) {
        this.dragtime = dragtime;
    }
}
