/*
 * Builds a string map of logging request parameters through chained setters. Each setter stores a
 * non-empty value under a fixed key and returns the same map, and the getters read those keys
 * back.
 */
package com.cyvozo.media.net

import android.text.TextUtils
import android.util.Log

import java.util.HashMap

/**
 * 请求的参数内容
 */
class ZMMediaLogRequestArgs : HashMap<String, String>() {
    companion object {
        private const val tag = "zm_media_net"
    }

    val sessionId: String?
        get() = get("sessionId")

    val debug: String?
        get() = get("debug")

    val lessonUid: String?
        get() = get("lessonUid")

    val uid: String?
        get() = get("uid")

    /**
     * Reads the "url" key that setHost writes, not a "host" key.
     */
    val host: String?
        get() = get("url")

    /**
     * sessionId
     * 可以为空
     */
    fun setSessionId(sessionId: String?): ZMMediaLogRequestArgs {
        // Null or empty input only logs an error, so nothing is stored and any earlier value for
        // the key stays.
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(tag, "sessionId is null")
        } else {
            put("sessionId", sessionId!!)
        }
        return this
    }

    /***
     * debug
     * 是否是线下环境
     */
    fun setDebug(debug: String?): ZMMediaLogRequestArgs {
        // For example, setDebug("1").setDebug("") keeps "1", because the empty call is ignored.
        if (TextUtils.isEmpty(debug)) {
            Log.e(tag, "debug is null")
        } else {
            put("debug", debug!!)
        }
        return this
    }

    /**
     * lessonUid
     *
     */
    fun setLessonUid(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "lessonUid is null")
        } else {
            put("lessonUid", value!!)
        }
        return this
    }

    /**
     * uid
     *
     */
    fun setUid(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "uid is null")
        } else {
            put("uid", value!!)
        }
        return this
    }

    /**
     * 发送和接受的Host
     *
     */
    fun setHost(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "url is null")
        } else {
            put("url", value!!)
        }
        return this
    }
}
