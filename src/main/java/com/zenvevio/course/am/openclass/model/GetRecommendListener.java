/*
 * Receives recommendation results: the bean on code "1", the server message otherwise, completion,
 * or the error's Throwable.
 */
package com.zenvevio.course.am.openclass.model;

import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;

public interface GetRecommendListener {
    void getCommendSuccess(OpenClassRecommendBean openClassRecommendBean);

    void getRecommendFailure(String message);

    void onCompleted();

    void nextErro(Throwable e);
}
