/*
 * Supplies only the Retrofit call for the lesson in progress; the base request is typed to parse
 * CurrentLessonBean and deliver CurrentLessonDataBean.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CurrentLessonBean;
import com.zenvevio.course.am.mycourses.bean.CurrentLessonDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Request for the lesson in progress, if any (CoursesTypeFragment).
 */
public class CurrentLessonRequest extends ZenveVioBaseRequest<CurrentLessonBean, CurrentLessonResponseListener, CurrentLessonDataBean> {

    public CurrentLessonRequest(CurrentLessonResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<CurrentLessonBean> initCall(Map<String, Object> params) {
        // params pass unchanged to currentLesson, and the service is taken from RetrofitManager on
        // each call.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).currentLesson(params);
    }
}
