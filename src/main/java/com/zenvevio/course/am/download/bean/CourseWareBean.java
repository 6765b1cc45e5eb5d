/*
 * Groups a finished lesson's file type, its file URLs and its CourseDoc documents, all read
 * through getters only.
 */
package com.zenvevio.course.am.download.bean;

import java.util.List;

/**
 * The courseware and playback files of a finished lesson.
 */
public class CourseWareBean {
    private int fileType;
    private List<String> fileUrl;
    private List<CourseDoc> courseDoc;

    public int getFileType() {
        return fileType;
    }

    public List<String> getFileUrl() {
        return fileUrl;
    }

    public List<CourseDoc> getCourseDoc() {
        return courseDoc;
    }

}
