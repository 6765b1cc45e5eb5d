/*
 * Implements the customer-service presenter with two independent requests, each built from the
 * common parameters and tracked through addSubscription. Service info goes to
 * getCustomerInfoSuccess or getCustomerInfoFailure, and the FAQ list goes to getProblemsSuccess or
 * getProblemsFailure. Both callbacks are skipped once no view is held, and onDestroy hands the
 * view back through detachView.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.view.CustomerFeedbackView;

import java.util.HashMap;
import java.util.Map;

public class CustomerFeedbackPresenterImpl extends BasePresenter<CustomerFeedbackView> implements CustomerFeedbackPresener {

    public CustomerFeedbackPresenterImpl(CustomerFeedbackView view) {
        super(view);
    }

    @Override
    public void getCustomerInfo(Context context) {
        // Service info takes no caller parameters, so only the common ones are sent, built from a
        // fresh empty map.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>());
        // Both requests decode into CustomerFeedBackBean, so one view type serves the hotline info
        // and the FAQ list.
        addSubscription(mobileApiService.customerInfo(params), new ApiCallBack<CustomerFeedBackBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean res, String message) {
                if (view != null) {
                    view.getCustomerInfoSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.getCustomerInfoFailure(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void getProblems(Context context, Map<String, Object> map) {
        // The caller's map is copied first, so addCommonParams works on the copy and the caller
        // can reuse its own map.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>(map));
        addSubscription(mobileApiService.helpList(params), new ApiCallBack<CustomerFeedBackBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean res, String message) {
                if (view != null) {
                    view.getProblemsSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.getProblemsFailure(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
