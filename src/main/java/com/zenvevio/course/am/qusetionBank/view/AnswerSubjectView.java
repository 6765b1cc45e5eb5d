/*
 * Callbacks a screen implements to receive the results of answer submission and of wrong-question
 * removal from AnswerSubjectPresenterImp.
 */
package com.zenvevio.course.am.qusetionBank.view;

import com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean;

public interface AnswerSubjectView {
    void answerSubjectSuccess(AnswerSubjectBean answerSubjectBean);
    void answerSubjectFailure(String string);
    void answerSubjectOnNextErro(Throwable e);
    void answerSubjectOnCompleted();
    void showProgress(String message);

    void closeProgress();

    /**
     * These four are fed by removeWrongSubject, separately from the answer callbacks above.
     */
    void removeWrongSuccess(WrongRemoveBean wrongRemoveBean);//移出错题本
    void removeWrongFailure(String string);//移出错题本
    void removeWrongOnNextErro(Throwable e);//移出错题本
    void removeWrongOnCompleted();//移出错题本
}
