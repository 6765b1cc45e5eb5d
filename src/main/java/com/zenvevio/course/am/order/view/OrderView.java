/*
 * Callbacks made by OrderPresenter: loading first, then success with the package order or failure
 * with a message.
 */
package com.zenvevio.course.am.order.view;

import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;

public interface OrderView {
    void onLoadingView();

    void onSuccessView(PackageOrderDataBean packageOrderBean);

    void onFailure(String msg);
}
