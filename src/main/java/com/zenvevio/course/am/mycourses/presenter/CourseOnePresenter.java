/*
 * Loads the data for a course screen through two independent requests: the lesson page status and
 * the per-subject amounts for a given lesson page. Each request goes through addSubscription, and
 * its result or failure message is passed to CourseOneView only when the view is not null. Callers
 * can run the two requests in either order, since neither reads the other's result.
 */
package com.zenvevio.course.am.mycourses.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.view.CourseOneView;

import java.util.List;
import java.util.Map;

public class CourseOnePresenter extends BasePresenter<CourseOneView> {

    public CourseOnePresenter(Context context, CourseOneView view) {
        super(context, view);
    }


    /**
     * Requests the lesson page data but reports through checkUserNewSuccess and
     * checkUserNewFailed, the same view methods CourseCalendarPresenter uses for a different
     * endpoint.
     */
    public void loadData() {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.courseLessonPageZma(map), new ApiCallBack<CourseHasBean>() {
            @Override
            public void onSuccess(CourseHasBean model, String msg) {
                if (view != null) {
                    view.checkUserNewSuccess(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.checkUserNewFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * lessonPage is put after the common parameters are built, so it replaces any common value
     * under that key. For example, getSubjectAmount(2) sends lessonPage=2 with the common fields.
     */
    public void getSubjectAmount(int lessonPage) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        map.put("lessonPage", lessonPage);
        addSubscription(mobileApiService.courseSubjectAmountZma(map), new ApiCallBack<List<CourseSubjectAmountBean>>() {
            @Override
            public void onSuccess(List<CourseSubjectAmountBean> data, String msg) {
                if (view != null) {
                    view.getSubjectListSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getSubjectListFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
