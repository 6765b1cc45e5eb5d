/*
 * Implements the common getData contract with a single NetworkWrapperAppLib.exerciseSubjectIndex
 * request and passes the caller's param map through unchanged. On success the bean goes to
 * getDataSuccess. On failure only the message goes to onFail, and the response code is discarded.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

/**
 * Loads the exercise subject index as a WorkPointsListBean for the common data listener.
 */
public class SubjectSummaryModelImpl implements CommonModel {
    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.exerciseSubjectIndex(ctx, param, new ApiCallBack<WorkPointsListBean>() {
            @Override
            public void onSuccess(WorkPointsListBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            // No work happens on finish, so anything needed after both outcomes belongs in the
            // listener.
            @Override
            public void onFinish() {

            }
        });
    }
}
