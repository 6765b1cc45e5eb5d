/*
 * Converts bridge messages to and from JSON with org.json. toJson turns one message into an object
 * string, and toArrayList parses a JSON array into messages, one per element. Both catch
 * JSONException and return whatever was built so far.
 */
package com.dorlario.windvane.jsbridge

import android.text.TextUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object BridgeMessageHelper {

    private const val CALLBACK_ID_STR = "callbackId"
    private const val RESPONSE_ID_STR = "responseId"
    private const val RESPONSE_DATA_STR = "responseData"
    private const val DATA_STR = "data"
    private const val HANDLER_NAME_STR = "handlerName"

    @JvmStatic
    fun toJson(message: BridgeMessage?): String {
        val jsonObject = JSONObject()
        try {
            // A null message yields {}. In org.json, putting a null value removes the key, so null
            // fields are left out.
            message?.let {
                jsonObject.put(CALLBACK_ID_STR, message.callbackId)
                jsonObject.put(DATA_STR, message.data)
                jsonObject.put(HANDLER_NAME_STR, message.handlerName)
                if (!TextUtils.isEmpty(message.data)) {
                    // Non-empty data is parsed as a JSON value here; malformed data throws and
                    // skips the remaining puts.
                    jsonObject.put(RESPONSE_DATA_STR, JSONTokener(message.data)
                        .nextValue())
                }
                 else {
                    jsonObject.put(RESPONSE_DATA_STR, message.data)
                }
                jsonObject.put(RESPONSE_DATA_STR, message.responseData)
                jsonObject.put(RESPONSE_ID_STR, message.responseId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    @JvmStatic
    fun toArrayList(jsonStr: String?): List<BridgeMessage> {
        val list = arrayListOf<BridgeMessage>()
        try {
            // Malformed input is caught. The list is empty if the array itself fails to parse, or
            // holds only the elements before the first non-object element.
            val jsonArray = JSONArray(jsonStr)
            for (i in 0..<jsonArray.length()) {
                val message = BridgeMessage()
                val jsonObject = jsonArray.getJSONObject(i)
                message.handlerName = if (jsonObject.has(HANDLER_NAME_STR))
                    jsonObject.getString(HANDLER_NAME_STR) else null
                message.callbackId = if (jsonObject.has(CALLBACK_ID_STR))
                    jsonObject.getString(CALLBACK_ID_STR) else null
                // getString coerces non-string values, so a nested object comes back as its JSON
                // text, for example {"a":1}.
                message.responseData = if (jsonObject.has(RESPONSE_DATA_STR))
                    jsonObject.getString(RESPONSE_DATA_STR) else null
                message.responseId = if (jsonObject.has(RESPONSE_ID_STR))
                    jsonObject.getString(RESPONSE_ID_STR) else null
                message.data = if (jsonObject.has(DATA_STR))
                    jsonObject.getString(DATA_STR) else null
                list.add(message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

}
