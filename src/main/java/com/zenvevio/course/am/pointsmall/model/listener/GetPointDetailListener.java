/*
 * Callback through which the product-detail model returns a detail bean or a failure message, and
 * reports the outcome of a purchase check and of a purchase.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface GetPointDetailListener  {
    void onComplected(ProductDetailBean result);
   void onFailed(String msg);
    void pursecheckSuccess();
    void purseSuccess(String msg);
    void purseFail(String msg);
}
