/*
 * Observer for responses wrapped in BaseBean. onNext sends code "1" to onSuccess with the data and
 * message, and any other code to onFailure. onError turns the throwable into a readable message,
 * passes it to onFailure with code "0" and reports the exception to CrashReport. onComplete calls
 * the overridable onFinish, which is not called after an error.
 */
package com.zenvevio.course.am.apiservices;

import com.google.gson.JsonParseException;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class ApiCallBack<M> extends DisposableObserver<BaseBean<M>> {

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String errorMsg = getErrorMsg(e);
        // Only a non-empty message reaches onFailure; the HTTP branch, which takes the exception's
        // own message, is the one that can yield none.
        if (!StringUtils.isEmpty(errorMsg)) {
            onFailure("0", errorMsg);
        }
        CrashReport.postCatchedException(e);
    }

    public static String getErrorMsg(Throwable e) {
        String errorMsg = "未知错误";
        // Connectivity is checked first, so while offline every error type gets the no-network
        // text.
        boolean isAvailable = NetworkUtils.isNetworkConnected(ZenveVioCourseAmApplication.getInstance());
        if (!isAvailable) {
            errorMsg = "网络异常，请检查网络状态";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时";
        } else if (e instanceof SocketException) {
            errorMsg = "连接失败";
        } else if (e instanceof ConnectException) {
            errorMsg = "连接异常";
        } else if (e instanceof JsonParseException) {
            errorMsg = "数据解析错误";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            errorMsg = httpException.getMessage();
            // 504, 502 and 404 get fixed texts; any other HTTP code keeps the exception's message.
            if (code == 504) {
                errorMsg = "网络不给力";
            }
            if (code == 502 || code == 404) {
                errorMsg = "服务器异常，请稍后再试";
            }
        }
        return errorMsg;
    }

    @Override
    public void onNext(BaseBean<M> result) {
        String code = result.getCode();
        // Comparing from the literal keeps a null code from throwing; it goes to onFailure with a
        // null code.
        if ("1".equals(code)) {
            onSuccess(result.getData(), result.getMessage());
        } else {
            onFailure(code, result.getMessage());
        }
    }

    public void onFinish() {

    }

    public abstract void onSuccess(M data, String errorMessage);

    public abstract void onFailure(String code, String errorMessage);
}
