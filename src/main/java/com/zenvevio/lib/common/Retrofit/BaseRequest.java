/*
 * Base for one Retrofit request tied to one listener: the subclass builds the Call from a
 * parameter map, and this class runs it asynchronously through a BaseCallback or synchronously, or
 * cancels it. The listener is fixed at construction and wrapped once. Each callAsyn or callSyn
 * replaces the stored Call, so cancelCall reaches only the latest one.
 */
package com.zenvevio.lib.common.Retrofit;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseRequest<BASE_DATA, L extends BaseResponseListener<BASE_DATA>> {

    private Call<BASE_DATA> mCall;
    private BaseCallback<BASE_DATA> mBaseCallback;
    private L mBaseResponseListener;

    public BaseRequest(L responseListener) {
        this.mBaseResponseListener = responseListener;
        mBaseCallback = initCallback(responseListener);
    }

    /**
     * The constructor assigns mBaseResponseListener before calling this, which the wrap relies on.
     * A null listener leaves no callback, so callAsyn always throws while callSyn still runs.
     */
    private BaseCallback<BASE_DATA> initCallback(L responseListener) {
        BaseCallback<BASE_DATA> bCallback = null;
        if (responseListener != null) {
            bCallback = new BaseCallback<>(mBaseResponseListener);
        }
        return bCallback;
    }

    protected abstract Call<BASE_DATA> initCall(Map<String, Object> params);

    protected void callAsyn(Map<String, Object> params) {
        mCall = initCall(params);
        if (mCall == null || mBaseCallback == null) {
            throw new NullPointerException("Call or Callback is null!");
        }
        // onBefore runs only after both null checks pass and before enqueue, so it precedes every
        // result callback.
        beforeCall();
        mCall.enqueue(mBaseCallback);
    }

    protected Response<BASE_DATA> callSyn(Map<String, Object> params) {
        mCall = initCall(params);
        if (mCall == null) {
            throw new NullPointerException("Call is null!");
        }
        Response<BASE_DATA> response = null;
        // An IOException is printed and swallowed, so a null return means a transport failure,
        // while HTTP errors still return a Response.
        try {
            response = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    private void beforeCall() {
        if (mBaseResponseListener != null) {
            mBaseResponseListener.onBefore();
        }
    }

    protected void cancelCall() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mBaseResponseListener != null) {
            mBaseResponseListener.onCancel();
        }
    }

    public Call<BASE_DATA> getmCall() {
        return mCall;
    }

    public BaseCallback<BASE_DATA> getmBaseCallback() {
        return mBaseCallback;
    }

    public BaseResponseListener<BASE_DATA> getmBaseResponseListener() {
        return mBaseResponseListener;
    }
}
