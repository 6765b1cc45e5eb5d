/*
 * Runs the verification flow from the GeeTestPresenter base for sending an SMS code and reports to
 * a GeeTestCodeView. initParams keeps the code type, and api2Request sends mobile and type to the
 * send-code endpoint. On success or failure, control goes back to the base through finish() or
 * close(). The three protected hooks forward to the view when one is attached.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.GeeTestPresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

/**
 * 发送验证码的极验P
 */
public class GeeTestCodePresenter extends GeeTestPresenter<GeeTestCodePresenter.GeeTestCodeView> {

    private String type;
    private String message;

    public GeeTestCodePresenter(Context context, GeeTestCodeView view) {
        super(context, view);
    }

    @Override
    protected void initParams(Object... params) {
        // Only the second parameter is read as the type; with fewer than two, type keeps its
        // previous value, which is null on first use.
        if (params.length > 1) {
            type = String.valueOf(params[1]);
        }
    }

    @Override
    protected void api2Request(Map<String, Object> map) {
        map.put("mobile", mobile);
        map.put("type", type);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.senCodeZma(mapParams), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Saved so geeTestSuccess can pass the server message on to the view.
                message = msg;
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                close();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void geeTestSuccess() {
        if (view != null) {
            view.onGeeTestSuccess(message);
        }
    }

    @Override
    protected void geeTestFailed(String error) {
        if (view != null) {
            view.onGeeTestFailed(error);
        }
    }

    @Override
    protected void geeDialogShow() {
        if (view != null) {
            view.onShowDialog();
        }
    }


    public interface GeeTestCodeView {

        void onGeeTestSuccess(String msg);

        void onGeeTestFailed(String error);

        void onShowDialog();

    }
}
