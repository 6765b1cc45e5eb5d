/*
 * Fetches class-hour consumption records for the page the caller's parameters describe and hands
 * them to a ConsumeDetailView. consumeDetail merges the common request parameters, registers the
 * call with addSubscription, and the callback forwards the result or the error message to the
 * view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.view.ConsumeDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of class-hour consumption records.
 */
public class ConsumeDetailPresenterImp extends BasePresenter<ConsumeDetailView> {

    public ConsumeDetailPresenterImp(Context context, ConsumeDetailView view) {
        super(context, view);
    }

    public void consumeDetail(HashMap<String, Object> map) {
        // The caller's map goes to addCommonParams directly, whereas the feedback presenters copy
        // it first.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.consumeDetail(params), new ApiCallBack<ConsumeDetailDataBean>() {
            @Override
            public void onSuccess(ConsumeDetailDataBean res, String message) {
                // The null check skips the update when no view is held by the time the answer
                // arrives; onFinish does nothing.
                if (view != null) {
                    view.showContent(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.showFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
