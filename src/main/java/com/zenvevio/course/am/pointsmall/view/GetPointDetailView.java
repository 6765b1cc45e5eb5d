/*
 * Screen contract for product detail: progress, the detail bean, messages, and purchase outcomes;
 * progress closes through hideProgress, not hiddenProgress.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface GetPointDetailView {
    void  showProgress();
    void hideProgress();
    void updateView(ProductDetailBean result);
    void showMessage(String msg);
    void pursecheckSuccess();
    void purseSuccess(String msg);
    void purseFail(String msg);
}
