/*
 * Request body that reports the learner's current courseware page and duration back to the server.
 */
package com.zenvevio.course.am.mycourses.bean

import com.zenvevio.course.am.base.BaseRequestBean

class PreCoursePage : BaseRequestBean() {

    var coursewareId: Long = 0
    var coursewareUid: String = ""
    var currentPage: Int = 0

    var durate: Int = 0
    var lessonType: String = ""
}
