/*
 * Defines domain levels, environment codes and base URLs, the webview sole id, and the names of JS
 * functions injected by Android or called from the page.
 */
package com.dorlario.zml.core

object ZmlConstants {
    /**
     * getZmlUrl tries level 0 first, uses 2 and 3 as given, and treats any other level as level
     * one.
     */
    const val ZML_DOMAIN_LEVEL_LOCAL = 0
    const val ZML_DOMAIN_LEVEL_ONE = 1
    const val ZML_DOMAIN_LEVEL_TWO = 2
    const val ZML_DOMAIN_LEVEL_THREE = 3

    const val ZML_FAT = 0
    const val ZML_UAT = 1
    const val ZML_PRO = 2

    const val WINDVANE_WEBVIEW_SOLE_ID_DORLARIO_ZML = 0x00020001

    const val ZML_UAT_URL = "http://uat.courseware.example"
    const val ZML_FAT_URL = "http://fat.courseware.example"
    const val ZML_PRO_URL = "https://courseware.example"


    // Android 注入 JS方法
    const val ZML_ACTION= "zmlAction"
    const val JSB_MESSAGE = "jsbMessage"
    const val JS_LOG="log"

    // JS 切入 Android 方法
    const val WEB_VIEWDID_FINISH = "WebViewdidFinish" // 网页加载结束
    const val JSB_RECEIVE_MSG = "jsbReceiveMsg" // 接收消息
    const val GET_ACTION_DATA = "getActionData" // 获取用户信息
    const val GET_PAGES_DATA = "getPagesData" // 根据页码获取数据
}
