/*
 * A plain mutable holder: every field is read and written through its getter and setter with no
 * checks. The managers that set state and progress decide which values are valid. Callbacks and
 * list holders that keep the same instance see each other's changes.
 */
package com.zenvevio.download.model;

import java.util.List;

/**
 * Download state of one lesson resource, shared by the download managers, their callbacks and the
 * list holders. State codes as the managers set them: 1 cached, 4 ready/waiting, 8 paused,
 * 16 loading, 32 error, 64 done, 128 thawing, 256 thaw error. clientState "3" marks a course
 * without a lesson (no video composing).
 */
public class BaseDownLoadBean {

    private String uid;
    /**
     * Each listed code is a distinct power of two; the default 0 is none of them, so a new bean
     * has no state until a manager sets one.
     */
    private int state;
    private float progress;
    private int fileType;
    private List<String> fileUrl;
    private String url;
    private long startLoadTime;
    private boolean notNeedMp3;
    private boolean notNeedJson;
    /**
     * Size and speed are held as ready text, not numbers, and are shown as they are.
     */
    private String totalSize;
    private String speed;
    /**
     * A string compared against "3", unlike the int state codes.
     */
    private String clientState;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the raw code, 0 if it was never set.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<String> getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * The local directory the files are written to.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public boolean isNotNeedMp3() {
        return notNeedMp3;
    }

    public void setNotNeedMp3(boolean notNeedMp3) {
        this.notNeedMp3 = notNeedMp3;
    }

    public boolean isNotNeedJson() {
        return notNeedJson;
    }

    public void setNotNeedJson(boolean notNeedJson) {
        this.notNeedJson = notNeedJson;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }
}
