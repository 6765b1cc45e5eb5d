/*
 * Callbacks made by OrderConfirmPresenter: loading first, then success with the new order or
 * failure with a message.
 */
package com.zenvevio.course.am.order.view;

import com.zenvevio.course.am.order.bean.OrderDataBean;

public interface OrderConfirmView {
    void onLoadingView();

    void onSuccessView(OrderDataBean orderDataBean);

    void onFailure(String msg);
}
