/*
 * Callbacks through which ImagePagePresenter delivers a courseware result: the bean on success,
 * the server message on failure.
 */
package com.zenvevio.course.am.reviewlesson.view;

import com.zenvevio.course.am.download.bean.CourseWareBean;

public interface ImagePageView {
    void getCourseWareFail(String msg);

    void getCourseWareSuccess(CourseWareBean courseWareBean);
}
