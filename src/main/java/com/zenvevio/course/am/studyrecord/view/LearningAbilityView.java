/*
 * Callbacks for LearningAbilityPresenter; init and score requests report through the first pair,
 * saves through the second.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;

public interface LearningAbilityView {

    void loadDiagnosisInitSuccess(LearningAbilityTestBean data);

    void loadInitDiagnoseMsg(String message);

    void loadDiagnosissaveSuccess();

    void loadDiagnosissaveMsg(String message);
}
