/*
 * Delivers a product list result: the product bean or a failure message.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;

public interface ProductListView {
    void productListSuccess(ProductBean productBean);
    void productListFail(String msg);
}
