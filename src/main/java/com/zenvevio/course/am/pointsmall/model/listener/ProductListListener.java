/*
 * Receives a product-list result: the parsed bean on success, a message on failure.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;

public interface ProductListListener {
    void productListSuccess(ProductBean productBean);

    void productListFail(String message);
}
