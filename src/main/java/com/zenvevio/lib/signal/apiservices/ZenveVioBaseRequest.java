/*
 * Base for typed API requests that merges the app's common parameters into the caller's map before
 * passing it to BaseRequest's asynchronous or synchronous call. Results are delivered to a
 * listener bound to the same response and data types.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.BaseRequest;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.Map;

import retrofit2.Response;

public abstract class ZenveVioBaseRequest<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, L extends ZenveVioBaseResponseListener<BASE_DATA, FINAL_DATA>, FINAL_DATA> extends BaseRequest<BASE_DATA, L> {

    /**
     * Used only to build the common parameters; it is cleared on cancel, so any request made after
     * cancelRequest passes a null context to the parameter utilities.
     */
    Context mContext = null;

    public ZenveVioBaseRequest(L responseListener, Context context) {
        super(responseListener);
        this.mContext = context;
    }

    public void requestAsyn(Map<String, Object> params) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(mContext, params);
        callAsyn(paramsMap);
    }

    /**
     * Uses the body variant of the common-parameter merge; there is no synchronous counterpart.
     */
    public void requestAsynForBody(Map<String, Object> paramsMap) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParamsForBody(mContext, paramsMap);
        callAsyn(params);
    }

    public void requestAsyn() {
        requestAsyn(null);
    }

    public Response<BASE_DATA> requestSyn(Map<String, Object> params) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(mContext, params);
        return callSyn(paramsMap);
    }

    public Response<BASE_DATA> requestSyn() {
        return requestSyn(null);
    }

    public void cancelRequest() {
        cancelCall();
        mContext = null;
    }
}
