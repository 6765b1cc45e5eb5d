/*
 * Request body for an assistance ticket: phone, description, image URL and lesson uid start as
 * null, while channel type, question and ticketBu have defaults.
 */
package com.zenvevio.course.am.ai.bean

import com.zenvevio.course.am.base.BaseRequestBean

class SubmitAssistBean:BaseRequestBean() {
    var mobile: String? = null
    var channelType: String = "webrtc"
    var questionDesc: String? = null
    var question: Int =4
    var imageURL: String? = null
    var ticketBu: String = "4"
    var lessonUid: String? = null
}
