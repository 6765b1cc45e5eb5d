/*
 * Builds a Retrofit instance that calls the given base URL through the given OkHttp client, parses
 * bodies with the given Gson and lets service methods return RxJava 2 types.
 */
package com.cyvozo.lib.basic.apad.common.retrofit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 创建类
 */

public class RetrofitFactory {
    public static Retrofit create(Gson gson, OkHttpClient okHttpClient, String url){
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .client(okHttpClient)
                .build();
    }
}
