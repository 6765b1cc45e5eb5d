/*
 * Two-method callback: showContent receives a ReportBean, and onFail receives an error message
 * instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.ReportBean;

public interface WorkReportView {

    void showContent(ReportBean reportBean);

    void onFail(String error);
}
