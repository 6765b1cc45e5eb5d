/*
 * Request for one page of recharge records; ZenveVioBaseRequest drives it with the given listener,
 * and this subclass only builds the Retrofit Call from the params map.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * 充值明细 (usercenter.RechargeDetailActivity): one page of the payments, params pageNo and pageSize.
 */
public class RechargeDetailRequest extends ZenveVioBaseRequest<RechargeDetailBean, RechargeDetailResponseListener, RechargeDetailBean.PageBean> {

    public RechargeDetailRequest(RechargeDetailResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<RechargeDetailBean> initCall(Map<String, Object> params) {
        // Each call asks RetrofitManager's single instance for the mobile API service and returns
        // a Call not yet executed, passing the params map unchanged.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).rechargeDetailCall(params);
    }
}
