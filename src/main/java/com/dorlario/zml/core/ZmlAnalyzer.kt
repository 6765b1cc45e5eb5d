/*
 * Collects the JSON keys and action names exchanged with web pages, grouped as status, dispatched
 * actions, courseware progress and call dispatch.
 */
package com.dorlario.zml.core

object ZmlAnalyzer {

    // 状态信息
    const val STATUS = "status"
    /**
     * Status values stored under the STATUS key; -1 and 0 are the only two defined here.
     */
    const val STATUS_JSON_NOT_VALUE = -1
    const val STATUS_JSON_VALUE = 0

    //分发actions
    const val SET_USERS_INFO = "setUsersInfo"
    const val SET_USER_INFO = "setUserInfo"
    const val SET_WATERMARK_INFO = "setWatermarkInfo"
    const val SET_LESSON_INFO = "setLessonInfo"
    const val SET_TRACK_DATA = "setTrackData"
    const val READY = "ready"
    const val ALL_READY = "allReady"
    const val IFRAME_READY = "iframeReady"

    //课件进度
    const val SET_PAGES_URL = "setPagesUrl"
    const val GAME_PAGES = "gamepages"
    const val QUESTION_OPERATION = "questionOperation"
    const val RETURN_PAGE_NUMBER = "returnPageNumber"
    const val SHOW_PAGE = "showPage"
    const val SHOW_PAGE_INDEX = "showPageIndex"


    //调用分发
    const val GET_HISTORY = "getHistory"
    const val INITIALIZE = "initialize"
    const val DATA_READY = "dataReady"
    const val GAME_READY = "gameReady"
    const val SCROLL_TOP = "scrollTop"
    const val SET_HEIGHT_RATIO = "setHeightRatio"

    /**
     * Generic message field names used alongside the action names above.
     */
    const val MSG = "msg"
    const val TYPE = "type"
    const val STUDENTS = "students"
    const val URL = "url"
    const val DATA = "data"
    const val ACTION="action"

}
