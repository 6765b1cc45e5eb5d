/*
 * Settings actions against the mobile API: a flag for the restore row, the restore for a mobile
 * number, and the server-side logout. Each builds the common parameters and hands the call to
 * addSubscription; where there is a result, it goes to CancelUserView.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.view.CancelUserView;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings: whether the "restore a cancelled account" row shows, the restore itself, and logout.
 * The view may be null (static logout), so every callback checks it.
 */
public class CancelUserPresenter extends BasePresenter<CancelUserView> {

    public CancelUserPresenter(Context context, CancelUserView view) {
        super(context, view);
    }

    /**
     * Asks whether the cancellation-restore entry shows.
     */
    public void cancelSetShow() {
        // Only the common parameters are sent.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>());
        addSubscription(mobileApiService.cancelSetShow(params), new ApiCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean res, String message) {
                if (view != null) {
                    // A null answer counts as false, so the view always gets a plain boolean: null
                    // and false both give false, and only true gives true.
                    view.cancelShowSuccess(res != null && res);
                }
            }

            // With no failure handling, the row keeps whatever state the view already had.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Restores the cancelled account of the given mobile number.
     */
    public void cancelUserCheck(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        // The number goes in under the key mobile, next to the common parameters.
        map.put("mobile", mobile);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.cancelUserCheck(params), new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object res, String message) {
                if (view != null) {
                    // Success passes the server's message, not the result object, so the view
                    // shows the text the server chose.
                    view.cancelUserCheckSuccess(message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    // Failure passes only the error message; the error code is dropped.
                    view.cancelUserCheckFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Tells the server the user logs out; the local data is cleared by the caller either way.
     */
    public void logout() {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>());
        // the caller clears the session right after this call, often before the request's own thread reads the
        // headers: the request names the session it ends
        params.put("accessToken", HeaderParams.mAccessToken);
        // All three callbacks are empty, so neither success nor failure of the logout reaches the
        // view.
        addSubscription(mobileApiService.logout(params), new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object res, String message) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
