/*
 * Callback for wrong-question refinement: showContent receives a PracticeWrongBean, and showFail
 * receives an error message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;

/**
 * 错题精炼
 */
public interface PracticeWrongView {

    void showContent(PracticeWrongBean practiceWrongBean);

    void showFail(String error);
}
