/*
 * OkHttp interceptor that sets the Api-Version header on every request, replacing any value
 * already set. The value is read from ZMBaseConfig.api_version at send time, so a config change
 * applies to requests sent after it.
 */
package com.zenvevio.lib.base.net

import com.zenvevio.lib.base.model.ZMBaseConfig

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.header("Api-Version",ZMBaseConfig.api_version)
        return chain.proceed(requestBuilder.build())
    }
}
