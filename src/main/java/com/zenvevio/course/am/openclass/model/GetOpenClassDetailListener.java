/*
 * Receives detail results: the bean on code 1, the message otherwise, completion, or an error
 * without a Throwable.
 */
package com.zenvevio.course.am.openclass.model;

import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;

public interface GetOpenClassDetailListener {
    void getDetailSuccess(ClassDetailsBean classDetailsBean);

    void getDetailFailure(String message);

    void onCompleted();

    void onNextErro();
}
