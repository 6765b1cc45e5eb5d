/*
 * Holds a state code, display texts, blacklist flag, URLs and lesson state.
 */
package com.zenvevio.course.am.ai.bean

class AIStateBean {
    var state:Int=0
    var text:String=""
    var subText:String=""
    var blackListDevice:Boolean=false
    var picUrl:String=""
    var zmlUrl:String=""
    var lessonState:Int=0
}
