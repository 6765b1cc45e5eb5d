package com.dorlario.zml.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * Exposes read-only views of the builder's user, lesson, watermark, track and URL data; each
 * getter reads the builder on every access instead of copying values, and distributed falls back
 * to false.
 */
class ZmlParams(builder: ZmlParamsBuilder) {

    val builder: ZmlParamsBuilder? = builder

    val userInfo: JSONObject?
        get() = builder?.userInfo

    val lessonInfo: JSONObject?
        get() = builder?.lessonInfo

    val waterMarkInfo: JSONObject?
        get() = builder?.waterMarkInfo

    val allUserInfo: JSONArray?
        get() = builder?.allUserInfo

    val dataUrl: String?
        get() = builder?.dataUrl

    val linkUrl: String?
        get() = builder?.linkUrl

    val type: String?
        get() = builder?.type

    val trackInfo: JSONObject?
        get() = builder?.trackInfo

    val distributed: Boolean
        get() = builder?.distributed ?: false

}
