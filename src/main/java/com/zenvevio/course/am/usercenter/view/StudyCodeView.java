/*
 * Callbacks for a screen that shows a study-code request: show and close progress, success with a
 * StudyCodeBean, a failure message, an error, and completion.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;

public interface StudyCodeView {
    void StudyCodeOnNextErro(Throwable e);

    void StudyCodeOnCompleted();

    void StudyCodeSuccess(StudyCodeBean studyCodeBean);

    void StudyCodeFailure(String msg);

    void showProgress(String content);


    void closeProgress();

}
