/*
 * Holds the preview courseware response that getCourseware hands to the view; each field defaults
 * to empty or zero.
 */
package com.zenvevio.course.am.mycourses.bean

class PreviewCoursewareBean {

    var zmlJsonUrl: String = ""
    var coursewareName: String = ""
    var coursewareUid: String = ""
    var coursewareCategory: Int = 0
    var coursewareId: Long = 0
    var totalPage: Long = 0
    var currentPage: Int = 0
    var coursewareBu: String = ""
    var durate: Int = 0
}
