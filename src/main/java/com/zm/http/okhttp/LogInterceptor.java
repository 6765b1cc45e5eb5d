/*
 * Logs one line before the request goes on and one after the answer returns, with the elapsed time
 * between them.
 */
package com.zm.http.okhttp;

import android.util.Log;

import com.zm.http.ZmHttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Debug-only network interceptor: logs each request with its headers and the response body
 * (peeked, so the caller still reads the whole body).
 */
public class LogInterceptor implements Interceptor {

    private static final long MAX_LOG_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(ZmHttp.TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        Response response = chain.proceed(request);
        // Converts nanoseconds to ms: 250,000,000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        // peekBody copies at most 1 MB, so longer bodies appear cut off in the log while the
        // returned response still streams in full.
        ResponseBody peek = response.peekBody(MAX_LOG_BODY);
        Log.d(ZmHttp.TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n" + peek.string());
        return response;
    }
}
