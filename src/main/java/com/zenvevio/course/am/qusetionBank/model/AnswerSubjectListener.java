/*
 * Callbacks for two requests, answering a subject and removing a wrong entry. Each request has
 * completion, error, success and failure hooks, and AnswerSubjectModelImp routes its subscriber
 * events into them.
 */
package com.zenvevio.course.am.qusetionBank.model;

import com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean;

public interface AnswerSubjectListener {
    void removeWrongonCompleted();
    void removeWrongonNextErro(Throwable e);
    void removeWrongSuccess(WrongRemoveBean data);
    void removeWrongFailure(String message);
    void onCompleted();

    void onNextErro(Throwable e);

    void answerSubjectSuccess(AnswerSubjectBean data);

    void answerSubjectFailure(String message);
}
