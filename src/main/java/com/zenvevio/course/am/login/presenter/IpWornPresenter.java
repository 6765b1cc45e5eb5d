/*
 * Sends a normal value to the ipWornConfirm endpoint as a fire-and-forget call: there is no view,
 * and both success and failure are ignored.
 */
package com.zenvevio.course.am.login.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

public class IpWornPresenter extends BasePresenter {

    public IpWornPresenter() {
        super(null);
    }

    public void onIpWorn(int normal) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        // Added after the common parameters, under the key normal.
        map.put("normal", normal);

        addSubscription(mobileApiService.ipWornConfirm(map), new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
