/*
 * Loads the exercise list for a knowledge point: getPointsList sends the WorkPointsListRequestBean
 * unchanged to exerciseSubjectList through addSubscription and forwards the WorkPointsListBean or
 * the failure message to the WorkPointsListView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListRequestBean;
import com.zenvevio.course.am.afterwork.view.WorkPointsListView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;

public class WorkPointsListPresenter extends BasePresenter<WorkPointsListView> {

    public WorkPointsListPresenter(Context context, WorkPointsListView view) {
        super(context, view);
    }

    public void getPointsList(WorkPointsListRequestBean requestBean) {
        addSubscription(mobileApiService.exerciseSubjectList(requestBean), new ApiCallBack<WorkPointsListBean>() {
            @Override
            public void onSuccess(WorkPointsListBean data, String message) {
                if (view != null) {
                    // Delivered only when a view is present; otherwise the response is discarded.
                    view.getExerciseListSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    // errorCode is not forwarded, only the message.
                    view.getExerciseListFailed(message);
                }
            }

            // Empty because success and failure already notify the view.
            @Override
            public void onFinish() {

            }
        });
    }

}
