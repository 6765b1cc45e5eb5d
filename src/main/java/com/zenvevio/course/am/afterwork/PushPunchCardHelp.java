/*
 * Sends a punch-card record to the mobile API and does not report a result to the caller. It puts
 * the four arguments into a map and adds the common request parameters. The call runs on an IO
 * thread, with its callbacks delivered on the main thread, and both the success and failure
 * callbacks are empty.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 打卡
 */
public class PushPunchCardHelp {

    /**
     * Scene codes that callers pass as planScene; the value is sent as the integer 0 or 3.
     */
    public static final int HOMEWORK = 0,BRUSH = 3;

    //planScene 取值如 HOMEWORK、BRUSH
    public static void pushPunchCard(Context context, int planScene, long startTime, long endTime, boolean answered){
        Map<String,Object> requestParams = new HashMap<>();
        requestParams.put("planScene", planScene);
        requestParams.put("startTime", startTime);
        requestParams.put("endTime", endTime);
        requestParams.put("answered", answered);
        // The result of addCommonParams replaces the map, so the request carries whatever map it
        // returns.
        requestParams = ZenveVioRequestParamsUtils.addCommonParams(requestParams);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).
                pushPunchCard(requestParams).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiCallBack() {
                    // Both callbacks are empty, so success and failure, error text included, are
                    // dropped without any notice to the user.
                    @Override
                    public void onSuccess(Object data, String message) {
                    }
                    @Override
                    public void onFailure(String code, String errorMsg) {
                    }
                });
    }

}
