/*
 * Supplies only the Retrofit call for a lesson's detail. The generic types tell
 * ZenveVioBaseRequest to expect a CourseDetailBean, to report to a CourseDetailResponseListener
 * and to deliver a CourseDetailDataBean.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CourseDetailBean;
import com.zenvevio.course.am.mycourses.bean.CourseDetailDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Request for one lesson's teacher, seller and time (CourseDetailActivity).
 */
public class CourseDetailRequest extends ZenveVioBaseRequest<CourseDetailBean, CourseDetailResponseListener, CourseDetailDataBean> {

    public CourseDetailRequest(CourseDetailResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<CourseDetailBean> initCall(Map<String, Object> params) {
        // The caller's params map goes to courseDetail unchanged; a service is obtained from
        // RetrofitManager on each initCall.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).courseDetail(params);
    }
}
