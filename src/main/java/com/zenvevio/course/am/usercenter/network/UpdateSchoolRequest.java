/*
 * Request that saves the school name, built like UpdateMobileRequest: a String data type and a
 * Call made from the mobile API service on each call.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * 我的学校 (usercenter.dialog.CustomSchoolDialog): saves school on the student's profile.
 */
public class UpdateSchoolRequest extends ZenveVioBaseRequest<UpdateSchoolBean, UpdateSchoolResponseListener, String> {

    public UpdateSchoolRequest(UpdateSchoolResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<UpdateSchoolBean> initCall(Map<String, Object> params) {
        // The params map goes to updateSchoolCall unchanged; the caller supplies the school value
        // in it.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).updateSchoolCall(params);
    }
}
