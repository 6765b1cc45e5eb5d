/*
 * Receives the list of SubjectTimeBean from SubjectTimePresenterImp, or the failure message.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

public interface SubjectTimeView {
    void subjectTimeSuccess(ArrayList<SubjectTimeBean> subjectTimeList);
    void subjectTimeFail(String error);
}
