/*
 * Callbacks for the subject index request, split into stream completion, error, success and
 * failure.
 */
package com.zenvevio.course.am.qusetionBank.model;

import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;

public interface SubjectIndexListener {
    void onCompleted();

    void onNextErro(Throwable e);

    void subjectIndexSuccess(SubjectIndexBean data);

    void subjectIndexFailure(String message);
}
