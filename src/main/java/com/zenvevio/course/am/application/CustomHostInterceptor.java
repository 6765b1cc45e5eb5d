package com.zenvevio.course.am.application;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to one custom host (scheme, host and port), keeping path and query: with a
 * custom host set, the API prefix that ConstantsNetInterface.init picked, the tracker's hosts and
 * any other server that the app's HTTP clients call all answer from that host, e.g. a test server on
 * this machine. Without one, requests pass unchanged. The host comes from the start setting
 * {@link ZenveVioCourseAmApplication#CUSTOM_HOST}.
 */
public class CustomHostInterceptor implements Interceptor {

    /**
     * One shared instance, so every client built with it reads the same host.
     */
    private static final CustomHostInterceptor INSTANCE = new CustomHostInterceptor();

    /**
     * Static and volatile because setHost runs at start while OkHttp calls intercept on its own
     * worker threads. Every client therefore sees the latest value, including clients built before
     * it was set.
     */
    private static volatile HttpUrl host;

    private CustomHostInterceptor() {
    }

    public static CustomHostInterceptor getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the custom host ("http://127.0.0.1:8080/"); null, empty or not an http/https URL clears
     * it, so the app's own hosts are used.
     */
    public static void setHost(String customHost) {
        host = TextUtils.isEmpty(customHost) ? null : HttpUrl.parse(customHost.trim());
    }

    public static HttpUrl getHost() {
        return host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local, so a concurrent setHost cannot change the host between the check
        // and the rewrite.
        HttpUrl target = host;
        // a URL the server handed out for this machine (a socket server on another port) goes as it is
        if (target == null || target.host().equals(request.url().host())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
