/*
 * Declares two asynchronous requests. Their results arrive through an AnswerSubjectListener, not
 * through return values.
 */
package com.zenvevio.course.am.qusetionBank.model;

import android.content.Context;

public interface AnswerSubjectModel {
    void answerSubject(Context mContext, String studentTestPaperDetailId, int option, int status, String realDuration, AnswerSubjectListener listener);

    void removeWrong(Context mContext, String phaseSubjectId, int subjectState, AnswerSubjectListener listener);
}
