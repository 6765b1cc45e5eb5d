/*
 * Callback pair delivering the course report bean on success or an error message on failure.
 */
package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.webview.bean.FormalCoursesReportBean;

/**
 * 获取课程报告页面的url
 **/
public interface GetReportAccessView {
    void getUrlSuccess(FormalCoursesReportBean formalCoursesReportBean);
    void getUrlFailed(String msg);
}
