/*
 * Callbacks for the detail screen's three requests (detail load, pre-purchase check and purchase),
 * with purseFail shared by check and purchase failures.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface ProductDetailListener {
    void detailSuccess(ProductDetailBean productDetailBean);

    void detailFail(String message);

    void purseCheckSuccess();

    void purseSuccess(String message);

    void purseFail(String message);
}
