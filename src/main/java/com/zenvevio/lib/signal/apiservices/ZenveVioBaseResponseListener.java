/*
 * Unwraps the server's response envelope: a code of 1 passes the inner data to onFinalDataSuccess,
 * and any other code becomes onFailure carrying the first server message. All handling in
 * onSuccess is skipped when the listener was built with a null context.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.BaseResponseListener;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.cyvozo.lib.basic.utils.StringUtils;

import okhttp3.ResponseBody;

public abstract class ZenveVioBaseResponseListener<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, FINAL_DATA> extends BaseResponseListener<BASE_DATA> {


    private Context mContext = null;

    public ZenveVioBaseResponseListener(Context context) {
        mContext = context;
    }

    public void onFinalDataSuccess(FINAL_DATA data) {

    }

    @Override
    public void onSuccess(BASE_DATA o) {
        if (mContext != null) {

            if (o == null) {
                // A null envelope is thrown as an exception rather than reported through
                // onFailure.
                throw new NullPointerException("server response all data is null!");
            }


            if (o.getCode() == 1) {
                onFinalDataSuccess(o.getData());
            } else if (o.getCode() == 0) {

                // getMsg() may be null or empty; errorHit is then null.
                String errorHit = o.getMsg() != null && o.getMsg().length > 0 ? o.getMsg()[0] : null;
                if (!StringUtils.isEmpty(errorHit)) {
                }
                onFailure(new Exception(errorHit));
            } else {
                // Codes other than 0 and 1 are handled exactly like 0: the first message, or null
                // when there is none, becomes the exception message.
                String errorHit = o.getMsg() != null && o.getMsg().length > 0 ? o.getMsg()[0] : null;
                if (!StringUtils.isEmpty(errorHit)) {
                }
                onFailure(new Exception(errorHit));
            }
        }

    }

    @Override
    public void onError(int code, ResponseBody responseBody) {

    }

    @Override
    public void onFailure(Throwable throwable) {
        if (mContext != null) {

        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}
