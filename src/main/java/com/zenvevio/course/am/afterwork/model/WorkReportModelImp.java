/*
 * Fetches report data through NetworkWrapperAppLib.report and relays the ReportBean or the failure
 * message to the CallBackDataListener given to getData.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class WorkReportModelImp implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> map, final CallBackDataListener listener) {
        NetworkWrapperAppLib.report(map, new ApiCallBack<ReportBean>() {
            @Override
            public void onSuccess(ReportBean data, String message) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // The errorCode is discarded, so listeners can tell failures apart only by message
                // text.
                listener.onFail(message);
            }

            // Nothing to do at the end of the call; success and failure have already reached the
            // listener.
            @Override
            public void onFinish() {

            }
        });
    }
}
