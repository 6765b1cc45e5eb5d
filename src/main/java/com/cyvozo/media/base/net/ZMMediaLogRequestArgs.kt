/*
 * A string map of request parameters, filled through chainable setters and read back through
 * getters keyed by ZMNetConst. Each setter stores its value only when it is non-empty. A null or
 * empty value is logged and leaves any earlier entry in place, so callers can chain setters
 * without checking inputs first.
 */
package com.cyvozo.media.base.net

import android.text.TextUtils
import android.util.Log

class ZMMediaLogRequestArgs : HashMap<String, String>() {

    companion object {
        private const val tag = "zm_media_net"
    }

    val sessionId: String?
        get() {
            return get(ZMNetConst.SESSION_ID)
        }
    val debug: String?
        get() {
            return get(ZMNetConst.DEBUG)
        }
    val lessonUid: String?
        get() {
            return get(ZMNetConst.LESSON_UID)
        }
    val uid: String?
        get() {
            return get(ZMNetConst.UID)
        }

    /**
     * Reads the URL key, the same one setHost writes.
     */
    val host: String?
        get() {
            return get(ZMNetConst.URL)
        }


    fun setSessionId(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "sessionId is null")
        } else {
            // TextUtils.isEmpty is true for null, so value is non-null in this branch.
            put(ZMNetConst.SESSION_ID, value!!)
        }
        return this
    }

    /**
     * 设置当前是否为debug模式启动的
     */
    fun setDebug(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "debug is null")
        } else {
            put(ZMNetConst.DEBUG, value!!)
        }
        return this
    }


    /**
     * 设置当前课程的uid
     */
    fun setLessonUid(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "lessonUid is null")
        } else {
            put(ZMNetConst.LESSON_UID, value!!)
        }
        return this
    }


    /**
     * 设置当前登录的uid
     */
    fun setUid(value: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "uid is null")
        } else {
            put(ZMNetConst.UID, value!!)
        }
        return this
    }

    /**
     * 设置请求的url
     */
    fun setHost(value: String?): ZMMediaLogRequestArgs {
        // Example: setHost("") after setHost(a) logs an error, and host still returns a.
        if (TextUtils.isEmpty(value)) {
            Log.e(tag, "url is null")
        } else {
            put(ZMNetConst.URL, value!!)
        }
        return this
    }

}
