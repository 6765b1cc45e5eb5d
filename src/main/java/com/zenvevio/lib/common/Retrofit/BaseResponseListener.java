/*
 * Receives the stages of one request as BaseRequest and BaseCallback drive them: onBefore,
 * onResponse, then onSuccess or onError, or onFailure on a transport error, then onFinish; the
 * optional hooks default to empty.
 */
package com.zenvevio.lib.common.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class BaseResponseListener<BASE_DATA> {

    //该方法在请求前调用，可以在此设置一些请求前的统一处理
    public void onBefore() {
    }

    public void onResponse(Response<BASE_DATA> response) {
    }

    public abstract void onSuccess(BASE_DATA baseData);

    public abstract void onError(int statusCode, ResponseBody errorBody);

    public abstract void onFailure(Throwable t);

    public void onFinish() {
    }

    public void onCancel() {
    }

}
