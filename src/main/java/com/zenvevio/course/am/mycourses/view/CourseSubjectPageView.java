/*
 * Callbacks for a tab's child fragment: not-yet-started courses arrive as a course list, review
 * lessons as a batch-download bean, and failures carry a message.
 */
package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;

/**
 * Tab 子 Fragment
 **/
public interface CourseSubjectPageView {

    void getUnStartSuccess(CourseInfoListBean data);

    void getUnStartFailed(String msg);

    void getReviewLessonSuccess(BatchDownloadBean data);

    void getReviewLessonFailed(String msg);
}
