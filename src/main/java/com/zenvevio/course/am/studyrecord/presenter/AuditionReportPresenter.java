/*
 * Fetches an audition lesson's assessment report and fires a test-report request for the owning
 * view. Each method builds a parameter map, passes it through addCommonParams and hands the call,
 * with a callback, to addSubscription. Only the report request feeds its result back, to
 * showContent or showFail.
 */
package com.zenvevio.course.am.studyrecord.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;

import java.util.HashMap;
import java.util.Map;

public class AuditionReportPresenter extends BasePresenter<AuditionReportView> {

    public AuditionReportPresenter(AuditionReportView view) {
        super(view);
    }

    /**
     * 获取课程报告
     */
    public void getLessonAssessmentRecords(String lessonId) {

        // The single argument is sent as "stuId".
        Map<String, String> params = new HashMap<>();
        params.put("stuId", lessonId);

        addSubscription(mobileApiService.getRecords(ZenveVioRequestParamsUtils.addCommonParams(params)), new ApiCallBack<AuditionReportBean>() {
            @Override
            public void onSuccess(AuditionReportBean data, String message) {
                // Results are dropped when view is null, so showContent and showFail run only
                // while a view is present.
                if (view != null) {
                    view.showContent(data);

                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null) {
                    view.showFail(message);
                }
            }

        });
    }


    public void indexTestReport(String lessonId) {

        Map<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);


        // Both callbacks are empty, so the view hears nothing about this request whether it
        // succeeds or fails.
        addSubscription(mobileApiService.indexTestReport(ZenveVioRequestParamsUtils.addCommonParams(params)), new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String message) {

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

}
