/*
 * Callbacks for the subject index screen; the presenter calls showProgress before loading and
 * closeProgress after onNextErro or onCompleted.
 */
package com.zenvevio.course.am.qusetionBank.view;

import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;

public interface SubjectIndexView {

    void showProgress(String message);
    void closeProgress();
    void subjectIndexSuccess(SubjectIndexBean subjectIndexBean);
    void subjectIndexFailure(String string);
    void onNextErro(Throwable e);
    void onCompleted();
}
