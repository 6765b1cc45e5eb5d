/*
 * Sends one create-order request and forwards its outcome to the bound OrderConfirmView:
 * onLoadingView before the request, then onSuccessView with the OrderDataBean or onFailure with
 * the server's message.
 */
package com.zenvevio.course.am.order.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.order.bean.OrderDataBean;
import com.zenvevio.course.am.order.view.OrderConfirmView;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the order from the confirmed package, coupon and parent's contact for OrderConfirmActivity.
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmView> {

    public OrderConfirmPresenter(OrderConfirmView view) {
        super(view);
    }

    public void loadData(Map<String, Object> params) {
        // Called without a null check, so loadData needs a bound view.
        view.onLoadingView();
        // The caller's map is copied first, so whatever addCommonParams adds lands in the copy and
        // not in the activity's map.
        addSubscription(mobileApiService.createOrder(ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>(params))),
                new ApiCallBack<OrderDataBean>() {
                    @Override
                    public void onSuccess(OrderDataBean data, String message) {
                        // Runs only after the reply arrives, so the view is checked for null
                        // before use.
                        if (view != null) view.onSuccessView(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (view != null) view.onFailure(message);
                    }

                    // Left empty: no work is tied to the end of the request beyond the success or
                    // failure call.
                    @Override
                    public void onFinish() {
                    }
                });
    }
}
