/*
 * Callbacks a presenter uses to update the lesson-plan screen: show a message, toggle a progress
 * indicator, and deliver the loaded lesson plan or the list of course subjects.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;

public interface LessonPlanView {

    public void showMsg(String msg);

    public void showProgress();

    public void hiddenProgress();

    /**
     * 获取学习规划成功
     * @param lessonPlanBean
     */
    public void loadLessonPlanSuccess(LessonPlanBean lessonPlanBean);

    /**
     * 获取科目成功
     * @param courseSubjectBean
     */
    public void loadSubjectSuccess(CourseSubjectBean courseSubjectBean);

}
