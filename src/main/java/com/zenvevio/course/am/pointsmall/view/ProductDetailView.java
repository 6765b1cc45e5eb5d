/*
 * Callbacks for a product detail screen: the loaded detail bean, purse results, plain messages,
 * and progress show and hide requests.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface ProductDetailView {
    void detailSuccess(ProductDetailBean productDetailBean);
    void purseFail(String msg);
    void purseSuccess(String msg);
    /**
     * Takes no message, unlike the other purse callbacks.
     */
    void purseCheckSuccess();
    void showMessage(String msg);
    void hideProgress();
    void showProgress();
}
