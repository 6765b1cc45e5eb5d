/*
 * Holds one lesson's thaw result: a state flag, a whiteboard JSON url, a file type, a list of file
 * urls and two timing values. Only fileUrl has a setter, and getters scale the timings.
 */
package com.zenvevio.course.am.download.bean;

import java.util.List;

public class LessonThawBean {

    private String lessonUid;
    private int state;
    private String whiteBoardUrl;
    private int fileType;
    private int frequency;
    private int waitTime;
    private List<String> fileUrl;

    public int getFrequency() {
        // Both timing getters multiply by 1000, e.g. frequency 5 gives 5000; int overflow sets in
        // above roughly 2.1 million.
        return frequency * 1000;
    }

    public int getThawTimeOut() {
        return waitTime * 1000;
    }

    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getJsonUrl() {
        return whiteBoardUrl;
    }

    public boolean isThawSuccess() {
        // Any state other than exactly 1, including the default 0, counts as not thawed.
        return state == 1;
    }

    public int getFileType() {
        return fileType;
    }

    public List<String> getFileUrl() {
        return fileUrl;
    }
}
