/*
 * What the presenter drives on screen: the loaded evaluation, a message text, and course-type
 * success or failure.
 */
package com.zenvevio.course.am.currentlesson.view;

import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

public interface LessonView {
    void loadedData(EvaluateBean detailBean);
    void showMessage(String msg);
    void showCourseSuccess(CoursesTypeDataBean model);
    void showCourseFail(String msg);
}
