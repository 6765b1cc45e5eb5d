/*
 * Loads the data behind the course calendar screen: the course days of a month, the lessons of one
 * day, and whether the user has lessons at all. Each method sends one request through
 * addSubscription and passes the success result or the failure message to the matching pair of
 * CourseCalendarView methods. Every callback checks the view for null first, so a response that
 * arrives with no view attached is dropped.
 */
package com.zenvevio.course.am.mycourses.presenter;

import com.zenvevio.course.am.agendacalendar.CourseDayJson;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;
import com.zenvevio.course.am.mycourses.view.CourseCalendarView;

import java.util.List;
import java.util.Map;

public class CourseCalendarPresenter extends BasePresenter<CourseCalendarView> {

    public CourseCalendarPresenter(CourseCalendarView view) {
        super(view);
    }


    /**
     * The caller's raw map, presumably holding the month, is merged with the common parameters.
     * The response is a list of Long values handed unchanged to the view.
     */
    public void getCourseCalMonth(Map map) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.courseCalList(paramsMap), new ApiCallBack<List<Long>>() {
            @Override
            public void onSuccess(List<Long> data, String msg) {
                if (view != null) {
                    view.getCourseMonthSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getCourseMonthFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Unlike the other two requests, this one sends the CourseDayJson object as given, without
     * adding common parameters.
     */
    public void getCourseCalDay(CourseDayJson courseDayJson) {
        addSubscription(mobileApiService.courseCalDay(courseDayJson), new ApiCallBack<CourseInfoListBean>() {
            @Override
            public void onSuccess(CourseInfoListBean data, String msg) {
                if (view != null) {
                    view.getCourseDaySuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getCourseDayFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no input beyond the common parameters. The CourseHasBean answer goes to
     * checkUserNewSuccess.
     */
    public void checkUserNew() {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.courseHasLessonsZma(map), new ApiCallBack<CourseHasBean>() {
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

}
