/*
 * Rewrites every outgoing request URL just before it is sent. In visitor mode a "visitor" path
 * segment is appended; otherwise the URL is rebuilt unchanged. The rebuilt request then continues
 * down the OkHttp chain.
 */
package com.zenvevio.lib.core.okhttp.interceptors;

import com.zenvevio.lib.core.application.CoreApplication;
import com.cyvozo.lib.basic.log.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostChangeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl newUrl;
        LogUtils.d("Response from: HostSelectionInterceptor=");
        LogUtils.d("Response from: CoreApplication.isVisitorModel()=" + CoreApplication.isVisitorModel());
        Request request = chain.request();
        // The mode is read on each request, so a switch applies from the next call. For example,
        // path api/list becomes api/list/visitor, and any query string is kept.
        if (CoreApplication.isVisitorModel()) {
            // visitor mode appends a "visitor" path segment
            newUrl = request.url().newBuilder()
                    .addPathSegment("visitor")
                    .build();
        } else {
            newUrl = request.url().newBuilder()
                    .build();
        }

        LogUtils.d("Response from: newUrl=" + newUrl);

        request = request.newBuilder().url(newUrl).build();
        return chain.proceed(request);
    }
}
