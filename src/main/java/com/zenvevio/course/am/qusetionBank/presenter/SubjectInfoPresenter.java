/*
 * Requests details for one phase subject, identified by its phaseSubjectId.
 */
package com.zenvevio.course.am.qusetionBank.presenter;

public interface SubjectInfoPresenter {
    void getSubjectInfo(int phaseSubjectId);
}
