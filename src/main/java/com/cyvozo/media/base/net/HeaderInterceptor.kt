/*
 * Rewrites every outgoing OkHttp request to add a fixed User-Agent and either set or strip a
 * sessionid cookie, then continues the chain.
 */
package com.cyvozo.media.base.net

import android.text.TextUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 每个请求带header
 */
class HeaderInterceptor(private val sessionId: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()

        builder.addHeader("User-Agent", "ZenveVio-AM")

        if (!isEmpty(sessionId)) {
            // header replaces any existing Cookie instead of appending another.
            builder.header("Cookie", "sessionid=$sessionId")
        } else {
            builder.removeHeader("Cookie")
        }

        return chain.proceed(builder.build())
    }

    /**
     * The literal string "null" counts as empty too.
     */
    private fun isEmpty(target: String?): Boolean {
        return TextUtils.isEmpty(target) || TextUtils.equals("null", target)
    }
}
