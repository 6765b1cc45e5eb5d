package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.bean.study.AuditionReportBean;

/**
 * Callbacks for the audition report screen, called by AuditionReportPresenter.
 */
public interface AuditionReportView {

    void showContent(AuditionReportBean auditionReportBean);

    /**
     * Receives the server message when loading the report fails.
     */
    void  showFail(String message);

    // the older trial report (studyrecord.AuditionReport2Activity): the latest assessment with the student's profile

    default void loadLatestLessonAssessmentSuccess(AuditionReportBean auditionReportBean) {
    }

    default void showMsg(String msg) {
    }

    default void showProgress() {
    }

    default void hiddenProgress() {
    }
}
