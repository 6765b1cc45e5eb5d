/*
 * Receives results for a public lesson's detail load and for an exchange request, each as a
 * success bean or a failure message.
 */
package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

public interface PublicLessonDetailView{
    void showFailData(String msg);

    void showSuccessData(LessonDetailBean lessonBean);
    void exchangeSuccess(ExchangeBean lessonBean);
    void exchangeFail(String msg);
}
