/*
 * Receives registration results: the bean on code 1, the server message otherwise, and then either
 * completion or the request's Throwable.
 */
package com.zenvevio.course.am.openclass.model;

import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;

public interface OpenClassRegisterListener {
    void registerSuccess(OpenClassRegisterBean openClassRegisterBean);

    void registerFailure(String message);

    void registerOnCompleted();

    void registerNextErro(Throwable e);

}
