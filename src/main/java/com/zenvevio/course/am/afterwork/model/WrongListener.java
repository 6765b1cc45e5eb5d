/*
 * Callback pair for the error-rate list of knowledge points: WrongBean on success, error text on
 * failure.
 */
package com.zenvevio.course.am.afterwork.model;

import com.zenvevio.course.am.afterwork.bean.WrongBean;

public interface WrongListener {

    //所有知识点错误率列表
    void onKnowledgesSuccess(WrongBean beans);

    void onKnowledgesFail(String error);

}
