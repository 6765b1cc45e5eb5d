/*
 * Runs the verification flow from the GeeTestPresenter base to check a phone number and reports to
 * a GeeTestMobileView. api2Request posts mobile to the check endpoint. On success it keeps the
 * returned Integer and message and calls finish(); on failure it calls close(). geeTestSuccess
 * passes both kept values to the view, and initParams ignores any extra parameters.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.GeeTestPresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

/**
 * 描述：验证手机号
 */

public class GeeTestMobilePresenter extends GeeTestPresenter<GeeTestMobilePresenter.GeeTestMobileView> {

    /**
     * Result code from the last successful check; null until one succeeds, and passed unchanged to
     * onGeeTestSuccess.
     */
    private Integer mInteger;
    private String message;

    public GeeTestMobilePresenter(Context context, GeeTestMobileView view) {
        super(context, view);
    }

    @Override
    protected void api2Request(Map<String, Object> map) {
        map.put("mobile", mobile);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.checkMobileZma(mapParams), new ApiCallBack<Integer>() {
            @Override
            public void onSuccess(Integer data, String msg) {
                mInteger = data;
                message = msg;
                finish();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure code and message are dropped; only close() is called.
                close();
            }

        });
    }

    @Override
    protected void geeTestSuccess() {
        if (view != null) {
            view.onGeeTestSuccess(mInteger, message);
        }
    }

    @Override
    protected void geeDialogShow() {
        if (view != null) {
            view.onShowDialog();
        }
    }

    @Override
    protected void geeTestFailed(String error) {
        if (view != null) {
            view.onGeeTestFailed(error);
        }
    }

    @Override
    protected void initParams(Object... params) {

    }

    public interface GeeTestMobileView {

        void onGeeTestSuccess(Integer type, String message);

        void onGeeTestFailed(String error);

        void onShowDialog();

    }
}
