/*
 * Builds an OkHttp client that runs the header interceptor before the RPC info interceptor; a null
 * sessionId becomes empty, so the Cookie header is removed.
 */
package com.cyvozo.media.net

import com.cyvozo.track.event.net.RpcInfoInterceptor

import okhttp3.OkHttpClient

class OkHttp3Helper constructor() {

    fun buildClient(sessionId: String?): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(
            HeaderInterceptor(
                sessionId ?: ""
            )
        ).addInterceptor(RpcInfoInterceptor()).build()
    }
}
