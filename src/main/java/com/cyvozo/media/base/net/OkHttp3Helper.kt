/*
 * Builds a fresh OkHttp client per call; a null session id becomes empty, so HeaderInterceptor
 * strips the cookie.
 */
package com.cyvozo.media.base.net

import com.cyvozo.track.event.net.RpcInfoInterceptor

import okhttp3.OkHttpClient

class OkHttp3Helper {
    fun buildClient(sessionId: String?): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(sessionId ?: ""))
            .addInterceptor(RpcInfoInterceptor())
            .build()
    }
}
