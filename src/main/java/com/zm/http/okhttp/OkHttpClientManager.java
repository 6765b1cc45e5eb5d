/*
 * Builds and hands out the shared OkHttpClient, configured once from OkHttpConfig and the debug
 * flag. The client is created the first time getInstance runs, so timeouts, the hostname verifier
 * and interceptors must be set on OkHttpConfig before that. Later changes to those settings do not
 * reach the client, while the header maps are still read on every request. The WithOutInterceptor
 * variants derive clients from it with all interceptors dropped.
 */
package com.zm.http.okhttp;

import com.zm.http.ZmHttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientManager {

    public static final int DEFAULT_CONNECT_TIMEOUT = 15;

    public static final int DEFAULT_WRITE_TIMEOUT = 30;

    public static final int DEFAULT_READ_TIMEOUT = 30;

    private OkHttpClient okHttpClient;

    private OkHttpClientManager() {
        OkHttpClient.Builder retrofitClient = new OkHttpClient.Builder();

        // Added first, so the configured app interceptors see requests that already carry the
        // common headers.
        retrofitClient.addInterceptor(new CommonHeaderInterceptor());
        // Logging runs as a network interceptor only when ZmHttp reports debug.
        if (ZmHttp.getInstance().isDebug()) {
            retrofitClient.addNetworkInterceptor(new LogInterceptor());
        }

        addInterceptorFromConfig(retrofitClient);

        // If init was never called the verifier is null and OkHttp's default stays in place.
        if (OkHttpConfig.getInstance().getHostnameVerifier() != null) {
            retrofitClient.hostnameVerifier(OkHttpConfig.getInstance().getHostnameVerifier());
        }
        // Timeouts are in seconds; without init they are 15, 30 and 30.
        okHttpClient = retrofitClient.connectTimeout(OkHttpConfig.getInstance().getConnectTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(OkHttpConfig.getInstance().getWriteTimeOut(), TimeUnit.SECONDS)
                .readTimeout(OkHttpConfig.getInstance().getReadTimeOut(), TimeUnit.SECONDS)
                .build();
    }

    private static class OkHttpClientManagerHolder {
        private static final OkHttpClientManager sInstance = new OkHttpClientManager();
    }

    public static OkHttpClientManager getInstance() {
        return OkHttpClientManagerHolder.sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 获取原始的okHttp，不经过任何拦截器处理
     */
    public OkHttpClient getOkHttpClientWithOutInterceptor() {
        // newBuilder copies the settings, so clearing its interceptor lists leaves the shared
        // client untouched while the timeouts and verifier carry over.
        OkHttpClient.Builder retrofitClient = okHttpClient.newBuilder();
        retrofitClient.interceptors().clear();
        retrofitClient.networkInterceptors().clear();
        return retrofitClient.build();
    }

    /**
     * 获取原始的okHttp，不经过任何拦截器处理
     * @param connectTimeout 超时时间
     * @param writeTimeout 超时时间
     * @param readTimeout 超时时间
     */
    public OkHttpClient getOkHttpClientWithOutInterceptor(int connectTimeout, int writeTimeout, int readTimeout) {
        OkHttpClient.Builder retrofitClient = okHttpClient.newBuilder();
        retrofitClient.interceptors().clear();
        retrofitClient.networkInterceptors().clear();
        // Arguments are in seconds and are not filtered for non-positive values as init does.
        retrofitClient.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS);
        return retrofitClient.build();
    }

    private static void addInterceptorFromConfig(OkHttpClient.Builder builder) {
        if (OkHttpConfig.getInstance().getAppInterceptors() != null) {
            if (OkHttpConfig.getInstance().getAppInterceptors().size() > 0) {
                for (Interceptor item : OkHttpConfig.getInstance().getAppInterceptors()) {
                    builder.addInterceptor(item);
                }
            }
        }
        if (OkHttpConfig.getInstance().getNetWorkInterceptors() != null) {
            if (OkHttpConfig.getInstance().getNetWorkInterceptors().size() > 0) {
                for (Interceptor item : OkHttpConfig.getInstance().getNetWorkInterceptors()) {
                    builder.addNetworkInterceptor(item);
                }
            }
        }
    }

}
