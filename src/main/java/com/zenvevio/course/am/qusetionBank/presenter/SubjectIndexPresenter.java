/*
 * Starts loading the subject index; the implementation reports results to a view.
 */
package com.zenvevio.course.am.qusetionBank.presenter;

public interface SubjectIndexPresenter {
    void subjectIndex();
}
