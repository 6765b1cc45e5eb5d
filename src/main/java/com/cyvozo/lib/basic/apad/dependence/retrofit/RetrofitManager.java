/*
 * Provides one shared manager holding two Retrofit instances, one for the chat base URL and one
 * for the app base URL. Both use the shared OkHttpClient from OkHttpClientManager, the RxJava2
 * call adapter and a Gson converter with a fixed date pattern. getInstance builds the manager
 * through double-checked locking, and its constructor fills both static Retrofit fields. The
 * getters and service factories only read those fields, so all of them depend on the instance
 * having been created first.
 */
package com.cyvozo.lib.basic.apad.dependence.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.lib.basic.apad.dependence.constants.ConstantsNetInterface;
import com.zm.http.okhttp.OkHttpClientManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * volatile makes the unlocked first check in getInstance see a fully constructed manager.
     */
    private static volatile RetrofitManager mInstance;
    private static Retrofit retrofit_app;
    private static Retrofit retrofit_chat;

    /**
     * Chat is built before app; each init repeats its own null check under the class lock.
     */
    private RetrofitManager() {
        initRetrofitChat();
        initRetrofitApp();
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * init app retrofit
     */
    private void initRetrofitApp() {
        if (retrofit_app == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_app == null) {
                    retrofit_app = getRetrofit(ConstantsNetInterface.getNetInterfacePrefixApp());
                }
            }
        }
    }

    /**
     * Builds a new Retrofit on every call, so it can serve other base URLs with the same client
     * and converters; Retrofit rejects a base URL whose path lacks a trailing "/".
     */
    public Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                .build();
    }

    /***
     * 只会执行一次，都只有一个retrofit实例
     */
    private void initRetrofitChat() {
        if (retrofit_chat == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_chat == null) {
                    retrofit_chat = getRetrofit(ConstantsNetInterface.getNetInterfacePrefixChat());
                }
            }
        }
    }

    /**
     * get app retrofit instance
     */
    public Retrofit getAppRetrofit() {
        return retrofit_app;
    }

    /**
     * get chat retrofit instance
     */
    public Retrofit getChatRetrofit() {
        return retrofit_chat;
    }

    /**
     * create api service
     *
     * @param clazz for api service interface
     */
    public <T> T createAppApiService(Class<T> clazz) {
        // Each call returns a new proxy implementing the interface, backed by the app base URL.
        return retrofit_app.create(clazz);
    }

    /**
     * create api service
     *
     * @param clazz for api service interface
     */
    public <T> T createChatApiService(Class<T> clazz) {
        return retrofit_chat.create(clazz);
    }

    /**
     * init http client
     */
    private OkHttpClient initOkHttpClient() {
        return OkHttpClientManager.getInstance().getOkHttpClient();
    }

    /***
     * init gson
     * @return gson
     */
    private Gson initGsonConverter() {
        // The Z in the pattern reads and writes numeric zone offsets such as +0800.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }
}
