/*
 * Callbacks for the subject info request, split into completion, error, success and failure
 * outcomes.
 */
package com.zenvevio.course.am.qusetionBank.model;

import com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean;

public interface SubjectInfoListener {
    void onCompleted();

    void onNextErro(Throwable e);

    void subjectInfoSuccess(SubjectInfoBean data);

    void subjectInfoFailure(String message);
}
