/*
 * Loads the knowledge-point summary: getPointsSummary sends a fresh BaseRequestBean to
 * exerciseSubjectSummary through addSubscription and passes the WorkPointsSummaryBean or the
 * failure message to the SubjectSummaryView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkPointsSummaryBean;
import com.zenvevio.course.am.afterwork.view.SubjectSummaryView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.base.BaseRequestBean;

public class SubjectSummaryPresenter extends BasePresenter<SubjectSummaryView> {

    public SubjectSummaryPresenter(Context context, SubjectSummaryView view) {
        super(context, view);
    }

    /**
     * 拉取知识点汇总
     */
    public void getPointsSummary() {
        // A newly constructed BaseRequestBean with no fields set here is the whole request; the
        // caller supplies no parameters.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        addSubscription(mobileApiService.exerciseSubjectSummary(baseRequestBean), new ApiCallBack<WorkPointsSummaryBean>() {
            @Override
            public void onSuccess(WorkPointsSummaryBean data, String message) {
                // With a null view the result is dropped; on failure the error code is ignored
                // too.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.onFail(message);
                }
            }
        });
    }

}
