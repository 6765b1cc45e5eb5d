/*
 * Dagger module that provides an on-disk HTTP cache and an OkHttpClient derived from a shared
 * client with that cache attached.
 */
package com.cyvozo.lib.basic.apad.base.di.module;

import android.app.Application;

import com.cyvozo.lib.basic.apad.BaseApplication;
import com.zm.http.okhttp.OkHttpClientManager;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@dagger.Module
public class NetModule {

    @Provides
    @Singleton
    Cache provideOkHttpCache() {
        // 20 * 1024 * 1024 = 20,971,520 bytes as the cache's maximum size.
        int cacheSize = 20 * 1024 * 1024;  // 20 MiB
        String httpCacheName = "http_cache";
        // The cache directory is appSDPath/http_cache, so appSDPath must already be set by
        // BaseApplication.onCreate.
        return new Cache(new File(BaseApplication.appSDPath, httpCacheName), cacheSize);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application application, Cache cache) {

        /* 添加缓存配置 */

        return OkHttpClientManager.getInstance().getOkHttpClient().newBuilder()
                .cache(cache)
                .build();
    }




}
