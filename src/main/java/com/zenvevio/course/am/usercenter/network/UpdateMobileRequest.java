/*
 * Request that saves the parent's mobile number; its data type argument is a plain String rather
 * than a bean, and the Call is built from the mobile API service.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * 家长电话 (usercenter.dialog.CustomPhoneDialog): saves parentMobile on the student's profile.
 */
public class UpdateMobileRequest extends ZenveVioBaseRequest<UpdateParentMobileBean, UpdateMobileResponseListener, String> {

    public UpdateMobileRequest(UpdateMobileResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<UpdateParentMobileBean> initCall(Map<String, Object> params) {
        // The params map must already hold what updateParentMobileCall expects; it is handed to
        // the service unchanged.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).updateParentMobileCall(params);
    }
}
