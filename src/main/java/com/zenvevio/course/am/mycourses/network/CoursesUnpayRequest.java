/*
 * Supplies only the Retrofit call for one page of unpaid lessons; the base request is typed to
 * parse CoursesUnpayBean and deliver CoursesUnpayDataBean.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CoursesUnpayBean;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Request for one page of the lessons not paid yet (CourseUnpayActivity).
 */
public class CoursesUnpayRequest extends ZenveVioBaseRequest<CoursesUnpayBean, CoursesUnpayResponseListener, CoursesUnpayDataBean> {

    public CoursesUnpayRequest(CoursesUnpayResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<CoursesUnpayBean> initCall(Map<String, Object> params) {
        // The page to fetch and any other filters must be in params, since nothing is added here.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).coursesUnpay(params);
    }
}
