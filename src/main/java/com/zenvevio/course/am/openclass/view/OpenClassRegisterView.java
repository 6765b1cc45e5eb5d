/*
 * Callbacks for the open-class registration request; RegisterPresenterImp shows progress before
 * sending and closes it only before registerSuccess.
 */
package com.zenvevio.course.am.openclass.view;

import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;

public interface OpenClassRegisterView {
    void showProgress(String progress);

    void closeProgress();

    void registerSuccess(OpenClassRegisterBean openClassRegisterBean);

    void registerFailure(String message);

    void registerNextErro(Throwable throwable);

    void registerOnCompleted();
}
