/*
 * Adapts a Retrofit callback to a BaseResponseListener. Every HTTP response first goes out raw,
 * then either as a success with the decoded body or as an error with the status code and error
 * body. Both that path and transport failures end with onFinish. With a null listener, every step
 * does nothing except print the failure's stack trace.
 */
package com.zenvevio.lib.common.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<BASE_DATA> implements Callback<BASE_DATA> {

    BaseResponseListener<BASE_DATA> baseResponseListener;

    public BaseCallback(BaseResponseListener<BASE_DATA> baseResponseListener) {
        this.baseResponseListener = baseResponseListener;
    }

    @Override
    public void onResponse(Call<BASE_DATA> call, Response<BASE_DATA> response) {
        if (baseResponseListener != null) {
            baseResponseListener.onResponse(response);
        }

        int statusCode = response.code();
        // isSuccessful covers codes 200 to 299, so a 404 reaches onError with code 404 and the
        // error body, never onSuccess.
        if (response.isSuccessful()) {
            BASE_DATA baseData = response.body();
            if (baseResponseListener != null) {
                baseResponseListener.onSuccess(baseData);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            if (baseResponseListener != null) {
                baseResponseListener.onError(statusCode, errorBody);
            }
        }

        if (baseResponseListener != null) {
            baseResponseListener.onFinish();
        }

    }

    @Override
    public void onFailure(Call<BASE_DATA> call, Throwable t) {
        t.printStackTrace();
        if (baseResponseListener != null) {
            baseResponseListener.onFailure(t);
            baseResponseListener.onFinish();
        }

    }
}
