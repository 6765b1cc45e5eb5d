/*
 * Drives the cancellation screen through CancellationView. cancelIsPay and cancelUser take a map
 * built by the caller and add the common parameters to it; cancelSendCode builds its own map from
 * the mobile number. Each reports success or the error message to the view, and skips the report
 * when there is no view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.view.CancellationView;

import java.util.HashMap;
import java.util.Map;

/**
 * Account cancellation: is the user a paying one, send the verification code, cancel.
 */
public class CancellationPresenter extends BasePresenter<CancellationView> {

    public CancellationPresenter(Context context, CancellationView view) {
        super(context, view);
    }

    /**
     * The caller fills map with what the server needs; the raw string result goes to the view
     * unread, so interpreting it is the view's job.
     */
    public void cancelIsPay(HashMap<String, Object> map) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.cancelIsPay(params), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String res, String message) {
                if (view != null) {
                    view.cancelIsPaySuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.cancelIsPayFailed(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void cancelSendCode(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        // The result string is ignored: success is reported with no value, failure with the error
        // message.
        addSubscription(mobileApiService.cancelGetCode(params), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String res, String message) {
                if (view != null) {
                    view.cancelSendCodeSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.cancelSendCodeFailed(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * As in cancelIsPay, the map comes from the caller; on success the server's result string goes
     * to cancelUserSuccess as it is.
     */
    public void cancelUser(HashMap<String, Object> map) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.cancelUser(params), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String res, String message) {
                if (view != null) {
                    view.cancelUserSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    // Here too the error code is dropped, and the view only sees errorMsg.
                    view.cancelUserFailed(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
