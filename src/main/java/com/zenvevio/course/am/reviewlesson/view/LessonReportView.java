/*
 * Two outcomes of one report load: the data on success, or closeProgress with a message to show on
 * failure.
 */
package com.zenvevio.course.am.reviewlesson.view;

import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;

/**
 * The lesson report screen (LessonReportActivity), answered by LessonReportPresenterImp.
 */
public interface LessonReportView {

    void loadLessonReport(LessonReportBean lessonReportBean);

    void closeProgress(String msg);
}
