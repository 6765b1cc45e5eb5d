/*
 * Builds and holds, once per process, the Retrofit clients used by the tracker's network calls.
 * init creates the single instance from the tracker's endpoint. getInstance returns that instance,
 * or null before init. TrackerRetrofitApiWrapper reaches both API proxies through it.
 */
package com.cyvozo.tracker2.am.base.model;

import com.google.gson.Gson;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.zenvevio.course.am.application.CustomHostInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds two Retrofit clients: one for the tracker endpoint and one for the fixed IP gateway; both go
 * to the custom host where the start setting names one (CustomHostInterceptor). Only the IP client
 * has a Gson converter, since track sends a raw RequestBody and returns Void.
 */
public class TrackerRetrofitManager {

    private static volatile TrackerRetrofitManager instance;
    private Retrofit retrofit;
    private TrackerRetrofitApi api;

    private Retrofit retrofitOfIP;
    private TrackerRetrofitIPApi apiOfIP;

    private TrackerRetrofitManager(ZMTracker tracker) {
        // Retrofit throws at build time unless the endpoint is a valid base URL ending in "/" when
        // it has a path; when the @Url passed to track is absolute, it replaces this base.
        retrofit = new Retrofit.Builder()
                .baseUrl(tracker.getEndPoint())
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(TrackerRetrofitApi.class);
        retrofitOfIP = new Retrofit.Builder()
                .baseUrl("https://app-gateway.tracker.example/")
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        apiOfIP = retrofitOfIP.create(TrackerRetrofitIPApi.class);
    }

    private OkHttpClient initOkHttpClient() {
        // Each Retrofit gets its own OkHttp client with a 15 s connect timeout and 30 s read and
        // write timeouts.
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(CustomHostInterceptor.getInstance())
                .build();
    }

    /**
     * Double-checked locking on the volatile field creates one instance; later calls ignore their
     * tracker argument and return the first instance.
     */
    public static TrackerRetrofitManager init(ZMTracker tracker) {
        if (instance == null) {
            synchronized (TrackerRetrofitManager.class) {
                if (instance == null) {
                    instance = new TrackerRetrofitManager(tracker);
                }
            }
        }
        return instance;
    }

    public static TrackerRetrofitManager getInstance() {
        return instance;
    }

    public TrackerRetrofitApi getApi() {
        return api;
    }

    public TrackerRetrofitIPApi getApiOfIP() {
        return apiOfIP;
    }

}
