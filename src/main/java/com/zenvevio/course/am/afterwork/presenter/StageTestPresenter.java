/*
 * Backs the stage-test screen with two independent requests: getTestList fetches the exam list and
 * getTestListFilter fetches the filter options. Both send their request bean to the API service as
 * is, with no addCommonParams step, and each reports to its own pair of success and error methods
 * on the StageTestView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.ExamFilterBean;
import com.zenvevio.course.am.afterwork.bean.ExamFilterRequestBean;
import com.zenvevio.course.am.afterwork.bean.ExamListBean;
import com.zenvevio.course.am.afterwork.bean.ExamListRequestBean;
import com.zenvevio.course.am.afterwork.view.StageTestView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;

public class StageTestPresenter extends BasePresenter<StageTestView> {

    public StageTestPresenter(Context context, StageTestView view) {
        super(context, view);
    }

    /**
     * Sends the ExamListRequestBean to examExamList; the result goes to getTestSuccess, or the
     * message to getTestError, when a view is present.
     */
    public void getTestList(ExamListRequestBean requestBean) {
        addSubscription(mobileApiService.examExamList(requestBean), new ApiCallBack<ExamListBean>() {
            @Override
            public void onSuccess(ExamListBean data, String message) {
                if (view != null) {
                    view.getTestSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.getTestError(message);
                }
            }
        });
    }

    /**
     * Same pattern as getTestList, reporting through getTestFilterSuccess and getTestFilterError;
     * no state in this class links the two calls.
     */
    public void getTestListFilter(ExamFilterRequestBean requestBean) {
        addSubscription(mobileApiService.examExamListFilter(requestBean), new ApiCallBack<ExamFilterBean>() {
            @Override
            public void onSuccess(ExamFilterBean data, String message) {
                if (view != null) {
                    view.getTestFilterSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.getTestFilterError(message);
                }
            }
        });
    }
}
