/*
 * Requests the order details of one package by productId and passes the result to OrderView:
 * onLoadingView first, then onSuccessView with the PackageOrderDataBean or onFailure with the
 * server's message.
 */
package com.zenvevio.course.am.order.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.order.view.OrderView;
import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the package's order (hours, prices, whether a coupon code applies) for OrderActivity.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void loadData(String productId) {
        // Not null-checked, so loadData must only be called while a view is bound.
        view.onLoadingView();
        // A fresh map for each call holds only productId; the common parameters are added on top
        // before sending.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        addSubscription(mobileApiService.packageOrder(ZenveVioRequestParamsUtils.addCommonParams(params)),
                new ApiCallBack<PackageOrderDataBean>() {
                    @Override
                    public void onSuccess(PackageOrderDataBean data, String message) {
                        // Runs only once the reply arrives, so the view is checked for null first.
                        if (view != null) view.onSuccessView(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (view != null) view.onFailure(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
