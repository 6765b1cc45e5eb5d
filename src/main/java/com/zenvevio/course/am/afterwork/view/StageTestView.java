/*
 * Callbacks arranged as two success and error pairs, one for an ExamListBean and one for an
 * ExamFilterBean, so each request type reports its own failure.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.ExamFilterBean;
import com.zenvevio.course.am.afterwork.bean.ExamListBean;

public interface StageTestView {
    void getTestError(String msg);

    void getTestSuccess(ExamListBean bean);

    void getTestFilterError(String msg);

    void getTestFilterSuccess(ExamFilterBean bean);
}
