/*
 * Parses a JSON event string from web page content and dispatches it, by its "action" field, to
 * one callback on a ZmlEventListener. Null or empty data, a null listener or a missing action end
 * the call with no callback. JSON and callback exceptions are printed and swallowed, so the caller
 * never sees an error.
 */
package com.dorlario.middleware.apad.zml

import android.text.TextUtils

import org.json.JSONException
import org.json.JSONObject

object ZmlEventAnalyzer {
    @JvmStatic
    fun handleGetActionData(data: String?, listener: ZmlEventListener?) {
        if (TextUtils.isEmpty(data)) {
            return
        }
        listener ?: return
        try {
            val jsonObject = JSONObject(data)
            if (!jsonObject.has("action")) {
                return
            }
            // Known actions map to typed callbacks. For example, {"action":"scrollTop","data":120}
            // calls scrollDistance(120.0), and unknown actions pass the raw string to
            // customHandle.
            when (jsonObject.getString("action")) {
                "dataReady" -> listener.dataReady()
                "ready" -> {
                    val msg = jsonObject.getJSONObject("data").getString("msg")
                    // A ready event whose data.msg is anything else is ignored; otherwise
                    // iFrameReady runs before webDidFinish.
                    if ("iframeReady" == msg) {
                        listener.iFrameReady()
                        listener.webDidFinish()
                    }
                }
                "scrollTop" -> listener.scrollDistance(jsonObject.getDouble("data"))
                "setHeightRatio" -> listener.getHeightRatio(jsonObject.getDouble("data"))
                "questionOperation" ->
                    listener.questionOperation(jsonObject.getJSONObject("data"))
                "gamepages" -> listener.gamePages(jsonObject)
                "returnPageNumber" -> listener.getTotalPage(jsonObject.getInt("data"))
                "allReady" -> listener.allReady()
                "getHistory" -> listener.getHistory(data)
                else -> listener.customHandle(data)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
