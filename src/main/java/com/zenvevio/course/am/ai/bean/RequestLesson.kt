/*
 * Request body naming a lesson by its UID, empty until set.
 */
package com.zenvevio.course.am.ai.bean

import com.zenvevio.course.am.base.BaseRequestBean

class RequestLesson : BaseRequestBean() {
    var lessonUID: String = ""
}
