/*
 * Callbacks for the subject detail screen; the presenter calls closeProgress right after
 * onNextErro or onCompleted.
 */
package com.zenvevio.course.am.qusetionBank.view;

import com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean;

public interface SubjectInfoView {
    void showProgress(String message);

    void closeProgress();

    void onNextErro(Throwable string);

    void onCompleted();

    void subjectInfoFailure(String string);

    void subjectInfoSuccess(SubjectInfoBean subjectInfoBean);
}
