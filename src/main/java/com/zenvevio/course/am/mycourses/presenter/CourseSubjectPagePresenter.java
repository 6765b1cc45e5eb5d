/*
 * Loads a subject page's lessons: the lessons not yet started, and review data for batch
 * downloads. Each method issues one request through addSubscription and passes the result or
 * failure message to CourseSubjectPageView, skipping the call when the view is null. The two
 * requests share no state and can run in any order.
 */
package com.zenvevio.course.am.mycourses.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;
import com.zenvevio.course.am.mycourses.view.CourseSubjectPageView;

import java.util.Map;

public class CourseSubjectPagePresenter extends BasePresenter<CourseSubjectPageView> {

    public CourseSubjectPagePresenter(Context context, CourseSubjectPageView view) {
        super(context, view);
    }

    /**
     * Uses addBlackCommonParams rather than addCommonParams, so the request carries a different
     * set of shared parameters than the other presenters' requests. The caller's map supplies the
     * page-specific fields.
     */
    public void getUnStartLesson(Map map) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addBlackCommonParams(map);
        addSubscription(mobileApiService.courseUnstartLessonZma(paramsMap), new ApiCallBack<CourseInfoListBean>() {
            @Override
            public void onSuccess(CourseInfoListBean beans, String msg) {
                if (view != null) {
                    view.getUnStartSuccess(beans);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getUnStartFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the BatchDownloadRequestBean as the request body without common parameters. The answer
     * reaches the view as review-lesson data.
     */
    public void getReview(BatchDownloadRequestBean downloadRequestBean) {
        addSubscription(mobileApiService.batchListZma(downloadRequestBean), new ApiCallBack<BatchDownloadBean>() {
            @Override
            public void onSuccess(BatchDownloadBean bean, String msg) {
                if (view != null) {
                    view.getReviewLessonSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getReviewLessonFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
