/*
 * Callbacks for the my-courses screen: the new-user check and the subject list, each reported as
 * success or as failure with a message.
 */
package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;

import java.util.List;

/**
 * 我的课程页面
 **/
public interface CourseOneView {
    void checkUserNewSuccess(CourseHasBean bean);

    void checkUserNewFailed(String message);

    void getSubjectListSuccess(List<CourseSubjectAmountBean> list);

    void getSubjectListFailed(String message);
}
