/*
 * Callbacks for the paged subject list request, covering completion, error, success and failure.
 */
package com.zenvevio.course.am.qusetionBank.model;

import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;

public interface SubjectListListener {
    void onCompleted();

    void onNextErro(Throwable e);

    void subjectListSuccess(TKSubjectListBean data);

    void subjectListFailure(String message);
}
