/*
 * Loads the grade options for chapter exercises: getChapterGrade builds the request map from
 * addCommonParams alone, calls chapterExerciseGrade through addSubscription, and forwards the
 * WorkGradeBean or the failure message to the WorkChapterSummaryView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkGradeBean;
import com.zenvevio.course.am.afterwork.view.WorkChapterSummaryView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

public class WorkChapterSummaryPresenter extends BasePresenter<WorkChapterSummaryView> {

    public WorkChapterSummaryPresenter(Context context, WorkChapterSummaryView view) {
        super(context, view);
    }

    public void getChapterGrade() {
        // null is passed because this request has no parameters of its own; whatever
        // addCommonParams returns is what gets sent.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(null);
        addSubscription(mobileApiService.chapterExerciseGrade(map), new ApiCallBack<WorkGradeBean>() {
            @Override
            public void onSuccess(WorkGradeBean data, String message) {
                // The result is dropped if the view is null.
                if (view != null) {
                    view.getChapterGradeSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    // Only the failure message is passed on; errorCode is not.
                    view.getChapterGradeFailed(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
