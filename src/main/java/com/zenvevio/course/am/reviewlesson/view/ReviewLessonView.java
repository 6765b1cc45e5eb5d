/*
 * Callbacks of LessonReportPresenterImp. The presenter calls queryEvaluate, showMessage and
 * evaluateSuccess, but never showEvaluate.
 */
package com.zenvevio.course.am.reviewlesson.view;

import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

/**
 * A screen that shows or sends lesson evaluations (CourseReviewActivity, CourseJudgeActivity),
 * answered by LessonReportPresenterImp.
 */
public interface ReviewLessonView {

    void queryEvaluate(EvaluateSimpleBean detailBean);

    void showEvaluate(EvaluateBean detailBean);

    void showMessage(String msg);

    void evaluateSuccess(String msg);
}
