/*
 * Success and failure callback pair: the success call receives a WorkGradeBean, and the failure
 * call receives a message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WorkGradeBean;

public interface WorkChapterSummaryView {

    void getChapterGradeSuccess(WorkGradeBean workGradeBean);
    void getChapterGradeFailed(String msg);
}
