/*
 * Requests a question list for the given subject and type filters and lastPageId.
 */
package com.zenvevio.course.am.qusetionBank.presenter;

public interface SubjectListPresenter {
    void getSubjectList(int phaseSubjectId,int phaseSubjectType,int questionType,int lastPageId);
}
