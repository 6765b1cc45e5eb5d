/*
 * Screen callbacks for recommendation results; GetRecommendPresenterImp calls the result methods
 * but neither progress method.
 */
package com.zenvevio.course.am.openclass.view;

import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;

public interface GetRecommendView {
    void getRecommendFailure(String message);

    void getCommendSuccess(OpenClassRecommendBean classCommendBean);
    void onCompleted();

    void nextErro(Throwable throwable);
    void showProgress();
    void closeProgress();
}
