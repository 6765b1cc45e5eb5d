/*
 * Pairs a lesson id with a lesson uid, both empty until set.
 */
package com.zenvevio.course.am.ai.bean

class AIOpenClassBean {
    var lessonId:String=""
    var lessonUid:String=""
}
