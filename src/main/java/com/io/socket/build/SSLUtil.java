/*
 * Builds a new client on every call, so callers that want a shared connection pool must keep the
 * returned instance.
 */
package com.io.socket.build;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient that the socket uses by default (system TLS trust, no read timeout for the long-lived connection).
 */
public class SSLUtil {

    public static OkHttpClient getSslContext() {
        return new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
    }
}
