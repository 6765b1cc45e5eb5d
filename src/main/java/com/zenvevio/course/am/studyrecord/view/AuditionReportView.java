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
}
