/*
 * Request for the list of packages; the third type argument makes SetMealPackageDataBean the data
 * type that the base request and SetMealResponseListener work with.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.usercenter.bean.SetMealPackageBean;
import com.zenvevio.course.am.usercenter.bean.SetMealPackageDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * 套餐包 (usercenter.SetMealPackageActivity): the packages on sale.
 */
public class SetMealRequest extends ZenveVioBaseRequest<SetMealPackageBean, SetMealResponseListener, SetMealPackageDataBean> {

    public SetMealRequest(SetMealResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<SetMealPackageBean> initCall(Map<String, Object> params) {
        // Builds the Call from the mobile API service on each call; the params map is passed
        // through unchanged.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).setMealPackageCall(params);
    }
}
