/*
 * Receives either the list of subject time beans or a failure text from the subject time request.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

public interface SubjectTimeListener {
    void subjectTimeSuccess(ArrayList<SubjectTimeBean> subjectTimeList);
    void subjectTimeFail(String errorCode);
}
