/*
 * OkHttp interceptor that sets the accessToken header from ZMBaseConfig.token on each request,
 * read at send time. A null token is sent as an empty header value.
 */
package com.zenvevio.lib.base.net

import com.zenvevio.lib.base.model.ZMBaseConfig

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class HeaderTokenInterceptor : Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var requestBuilder = request.newBuilder()
        var accessToken = ZMBaseConfig.token
        requestBuilder.header("accessToken",accessToken?:"")
        return chain.proceed(requestBuilder.build())
    }
}
