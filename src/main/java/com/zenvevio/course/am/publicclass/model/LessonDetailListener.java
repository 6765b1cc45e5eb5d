/*
 * Callbacks that report lesson-detail results and lesson-exchange results: a bean on success, a
 * message on failure.
 */
package com.zenvevio.course.am.publicclass.model;

import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

public interface LessonDetailListener {

    void showFail(String msg);

    void showContent(LessonDetailBean bean);

    void exchangeSuccess(ExchangeBean success);

    void exchangeFail(String msg);
}
