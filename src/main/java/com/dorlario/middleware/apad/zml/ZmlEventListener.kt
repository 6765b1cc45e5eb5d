/*
 * A callback base whose methods are all empty, so a subclass overrides only the events it needs;
 * ZmlEventAnalyzer calls these methods with raw or parsed JSON payloads.
 */
package com.dorlario.middleware.apad.zml

import org.json.JSONObject

open class ZmlEventListener {
    open fun dataReady() {}
    open fun webDidFinish() {}
    open fun iFrameReady() {}
    open fun scrollDistance(distance: Double) {}
    open fun getHeightRatio(ratio: Double) {}
    open fun questionOperation(`object`: JSONObject?) {}
    open fun gamePages(`object`: JSONObject?) {}
    open fun getTotalPage(totalPage: Int) {}
    open fun allReady() {}
    open fun getHistory(data: String?) {}
    open fun customHandle(data: String?) {}
}
