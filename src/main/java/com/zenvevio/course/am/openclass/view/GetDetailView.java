/*
 * Screen callbacks for a lesson detail request; the presenter calls closeProgress itself only
 * before failure and onNextErro.
 */
package com.zenvevio.course.am.openclass.view;

import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;

public interface GetDetailView {

    void closeProgress();

    void showProgress(String showProgress);

    void getDetailFailure(String message);

    void getDetailSuccess(ClassDetailsBean classDetailsBean);

    void onCompleted();

    void onNextErro();
}
