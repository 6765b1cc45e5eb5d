/*
 * Callbacks for the learning-ability test screen: toggle progress, show a message from loading,
 * and receive the loaded test data.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;

public interface LearningAbilityTestView {
    public void loadinitdiagnosemsg(String msg);
    public void showProgress();

    public void hiddenProgress();

    /**
     * 加载数据成功
     */
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean learningAbilityTestBean);
}
