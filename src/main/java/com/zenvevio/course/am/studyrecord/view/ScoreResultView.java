/*
 * Callbacks for the score-results screen: a message, progress toggling, delivery of all paper
 * scores, and a message after a score is deleted.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

public interface ScoreResultView {
    public void showMsg(String msg);

    public void showProgress();

    public void hiddenProgress();

    /**
     * 所有试卷成绩加载成功
     *
     * @param subjectPaperBean
     */
    public void loadSubjectPaperSuccess(SubjectPaperBean subjectPaperBean);

    /**
     * 成绩删除成功
     *
     * @param msg
     */
    public void deleteOperation(String msg);
}
