/*
 * Receives the preview courseware result from PreviewCoursewarePresenter: either the possibly null
 * data or the server's error code and message.
 */
package com.zenvevio.course.am.mycourses.view

import com.zenvevio.course.am.mycourses.bean.PreviewCoursewareBean

interface PreviewCoursewareView {
    fun getPreviewCoursewareSuccess(coursewareData: PreviewCoursewareBean?)

    fun getPreviewCoursewareFail(code: String, message: String)
}
