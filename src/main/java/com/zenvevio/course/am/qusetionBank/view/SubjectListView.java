/*
 * Callbacks for the question list screen; showProgress receives a loading message, and
 * closeProgress follows onNextErro or onCompleted.
 */
package com.zenvevio.course.am.qusetionBank.view;

import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;

public interface SubjectListView {
    void showProgress(String message);

    void closeProgress();

    void onNextErro(Throwable string);

    void onCompleted();

    void subjectListFailure(String string);

    void subjectListSuccess(TKSubjectListBean tkSubjectListBean);
}
