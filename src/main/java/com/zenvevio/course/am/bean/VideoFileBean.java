/*
 * Holds one video command as five strings: file name, url, full url, type and position. There are
 * plain getters and setters, and every field is null until set.
 */
package com.zenvevio.course.am.bean;

/**
 * The teacher plays a video in class ("receive video file"): file, url, play/pause type and position.
 */
public class VideoFileBean {
    private String fileName;
    private String url;
    /**
     * Kept apart from url; each one is read and set on its own.
     */
    private String fullUrl;
    private String type;
    /**
     * A String, not a number, so a caller that seeks must parse it and handle null or text that is
     * not a number.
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

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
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
