/*
 * Reports an order result: the order bean on success, a message otherwise.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;

public interface MyOrderView {
    void orderSuccess(ProductOrderBean productBean);
    void orderFail(String msg);
}
