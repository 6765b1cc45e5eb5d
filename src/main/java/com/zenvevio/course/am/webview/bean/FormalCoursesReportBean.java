/*
 * Holds the single url field that the report request returns, with a plain getter and setter.
 */
package com.zenvevio.course.am.webview.bean;

/**
 * Answer of LESSON_REPORT_URL; the caller passes it on whole. url: address of the lesson report page.
 */
public class FormalCoursesReportBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
