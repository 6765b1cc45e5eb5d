/*
 * Callbacks for the records result, a message string, and showing and hiding progress. The caller
 * decides which one to invoke.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.bean.study.AuditionReportBean;

/**
 * View of the trial-lesson report history (studyrecord.AuditionReportHistoryActivity), fed by StudyPresenterImp.
 */
public interface AuditionHistoryReportView {

    void getLessonAssessmentRecordsSuccess(AuditionReportBean auditionReportBean);

    void loadRecords(String msg);

    void showProgress();

    void hiddenProgress();
}
