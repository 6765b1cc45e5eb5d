/*
 * Adds a fixed User-Agent to every outgoing request, and sets or clears the session cookie
 * depending on whether the constructor's sessionId counts as empty.
 */
package com.cyvozo.media.net

import android.text.TextUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor constructor(private val sessionId: String) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()
        val newBuilder = origRequest.newBuilder()
        //user-Agent请求头处理
        newBuilder.addHeader("User-Agent", "ZenveVio-AM")
        //sessionId处理
        if (!isEmpty(sessionId)) {
            // header replaces any Cookie already on the request instead of adding a second one.
            newBuilder.header("Cookie", "sessionid=" + sessionId)
        } else {
            newBuilder.removeHeader("Cookie")
        }
        return chain.proceed(newBuilder.build())
    }

    private fun isEmpty(target: String): Boolean {
        // The literal string "null" also counts as empty, so it clears the cookie too.
        return TextUtils.isEmpty(target) || TextUtils.equals("null", target)
    }
}
