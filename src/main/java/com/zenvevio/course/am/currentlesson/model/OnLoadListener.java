/*
 * Callbacks the model uses to hand results back: evaluation success, failure text, and course-type
 * success or failure.
 */
package com.zenvevio.course.am.currentlesson.model;

import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

public interface OnLoadListener{
    void onShowSuccess(EvaluateBean detailBean);
    void OnFail(String msg);
    void onCourseSuccess(CoursesTypeDataBean model);
    void onCourseFail(String msg);
}
