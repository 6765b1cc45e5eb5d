/*
 * Receives the result of EvaluateCoursePresenter's test-lesson request: the list, or a failure
 * with no details.
 */
package com.zenvevio.course.am.mycourses.view

import com.zenvevio.course.am.mycourses.bean.TestLessonBean

interface EvaluateCourseView {
    fun getTestLessonSuccess(bean: List<TestLessonBean>?)

    fun getTestLessonFailed()
}
