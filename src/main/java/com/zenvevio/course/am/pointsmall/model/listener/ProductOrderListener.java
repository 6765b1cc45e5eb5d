/*
 * Receives an order-list result: the parsed bean on success, a message on failure.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;

public interface ProductOrderListener {
    void orderSuccess(ProductOrderBean productOrderBean);
    void orderFail(String message);
}
