/*
 * Callback for knowledge refinement: showContent receives a PracticeWrongBean, and showFail
 * receives an error message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;

/**
 * 知识精炼
 */
public interface PracticeKnowledgeView {

    void showContent(PracticeWrongBean practiceWrongBean);

    void showFail(String error);
}
