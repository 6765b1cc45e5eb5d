/*
 * Callbacks the course calendar screen receives: results of the new-user check, one day's courses
 * and a month's Long list, each with a success and a failure method.
 */
package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;

import java.util.List;

/**
 * 课表日历页面接口
 **/
public interface CourseCalendarView {
    void checkUserNewSuccess(CourseHasBean bean);

    void checkUserNewFailed(String message);

    void getCourseDaySuccess(CourseInfoListBean list);

    void getCourseDayFailed(String msg);

    void getCourseMonthSuccess(List<Long> list);

    void getCourseMonthFailed(String msg);
}
