/*
 * Supplies only the Retrofit call for a teacher's profile; the base request is typed to parse
 * TeacherInfoBean and deliver TeacherInfoDataBean.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.TeacherInfoBean;
import com.zenvevio.course.am.mycourses.bean.TeacherInfoDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Request for a teacher's profile (TeacherInfoActivity).
 */
public class TeacherInfoRequest extends ZenveVioBaseRequest<TeacherInfoBean, TeacherInfoResponseListener, TeacherInfoDataBean> {

    public TeacherInfoRequest(TeacherInfoResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<TeacherInfoBean> initCall(Map<String, Object> params) {
        // The teacher to fetch must be named in params, since this class passes them on to
        // teacherInfo unchanged.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).teacherInfo(params);
    }
}
