/*
 * Starts two requests: submitting an answer, and removing a wrong question.
 */
package com.zenvevio.course.am.qusetionBank.presenter;

public interface AnswerSubjectPresenter {
    void answerSubject(String subject,String mineanswer,int type,int answer);
    void removeWrongSubject(String questionId, int phaseSubjectId);//移出错题本
}
