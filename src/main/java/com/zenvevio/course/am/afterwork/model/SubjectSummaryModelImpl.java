package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

/**
 * Loads the exercise subject index as a SubjectSummaryBean for the common data listener.
 */
public class SubjectSummaryModelImpl implements CommonModel {
    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.exerciseSubjectIndex(ctx, param, new ApiCallBack<SubjectSummaryBean>() {
            @Override
            public void onSuccess(SubjectSummaryBean model, String message) {
                listener.getDataSuccess(model);
            }

            // Failure passes only the message; responseCode is not forwarded.
            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
