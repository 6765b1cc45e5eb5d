/*
 * Caches Retrofit instances by their exact base URL string in a concurrent map and builds each one
 * lazily under a lock. Every instance gets the same converters and the cache-aware call adapter,
 * so services made from any of them behave alike.
 */
package com.zm.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zm.http.cache.CacheCallAdapterFactory;
import com.zm.http.okhttp.OkHttpClientManager;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit per base URL, all on the shared OkHttpClient of OkHttpClientManager, so the common
 * headers and the interceptors configured through ZmHttp apply to every service.
 */
public class RetrofitManager {

    private final ConcurrentHashMap<String, Retrofit> mRetrofitMap = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class RetrofitManagerHolder {
        private static final RetrofitManager sInstance = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.sInstance;
    }

    private RetrofitManager() {
    }

    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = mRetrofitMap.get(baseUrl);
        // Double check: the unlocked get serves the common case, and the second get under the lock
        // stops two threads from building the same base URL twice.
        if (retrofit == null) {
            synchronized (this) {
                retrofit = mRetrofitMap.get(baseUrl);
                if (retrofit == null) {
                    // Scalars goes before Gson because Retrofit asks converters in the order they
                    // were added and Gson would accept every type. String and primitive bodies
                    // therefore pass through as plain text.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(OkHttpClientManager.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(new CacheCallAdapterFactory(RxJava2CallAdapterFactory.create()))
                            .build();
                    mRetrofitMap.put(baseUrl, retrofit);
                }
            }
        }
        return retrofit;
    }

    private Gson initGsonConverter() {
        // Dates carry a zone offset without a colon, as in +0800.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }
}
