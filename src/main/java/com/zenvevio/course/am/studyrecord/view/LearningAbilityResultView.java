package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;

/**
 * View for the learning ability result: saving the answers and loading the score (StudyPresenterImp).
 */
public interface LearningAbilityResultView {
    void showProgress();

    void hiddenProgress();

    void loadDiagnosissaveSuccess(LearnAbilityResultBean bean);

    void loadDiagnosissaveMsg(String msg);

    void loadDiagnosisscoreSuccess(LearningAbilityTestBean bean);
}
