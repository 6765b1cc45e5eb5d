package com.zenvevio.course.am.webview.bean;

/**
 * Answer of LESSON_REPORT_URL; the caller passes it on whole.
 */
public class FormalCoursesReportBean {
}
