/*
 * Builds the Retrofit call that spends lesson hours on one lesson; the base request is told the
 * response is a CoursesPayBean whose data is an Integer.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CoursesPayBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Request for spending lesson hours on an unpaid lesson (PayConfirmDialog); data > 0 when paid.
 */
public class CoursesPayRequest extends ZenveVioBaseRequest<CoursesPayBean, CoursesPayResponseListener, Integer> {

    public CoursesPayRequest(CoursesPayResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<CoursesPayBean> initCall(Map<String, Object> params) {
        // The params, including which lesson to pay, come from the caller as they are, and this
        // class adds nothing to them.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).coursesPay(params);
    }
}
