/*
 * Keeps one process-wide singleton that builds two Retrofit clients, one per base URL prefix, and
 * hands out API interface proxies from them. The two clients share the OkHttp client, the
 * converter setup and the RxJava call adapter. Both are created in the private constructor, so
 * they exist once getInstance has returned.
 */
package com.zenvevio.lib.common.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zm.http.okhttp.OkHttpClientManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 用于针对不同URL初始化对应的Retrofit
 */

public class RetrofitManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RetrofitManager mInstance;
    /**
     * Static, so they outlive the instance; each init method creates its client only while the
     * field is still null.
     */
    private static Retrofit retrofit_chat;
    private static Retrofit retrofit_mobile;

    private RetrofitManager() {
        initRetrofitChat();
        initRetrofitMobile();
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

    private void initRetrofitMobile() {
        if (retrofit_mobile == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_mobile == null) {
                    LogUtils.d("Response from: " + ("initRetrofitMobile" + "="));
                    // Converter order matters because Retrofit asks factories in the order they
                    // were added. String and primitive bodies go through the scalars converter,
                    // and everything else, such as maps and beans, goes through Gson.
                    retrofit_mobile = new Retrofit.Builder().baseUrl(ConstantsNetInterfaceMobile.getNetInterfacePrefix())
                            .client(OkHttpClientManager.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    private void initRetrofitChat() {
        if (retrofit_chat == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_chat == null) {
                    retrofit_chat = new Retrofit.Builder().baseUrl(ConstantsNetInterfaceChat.getNetInterfacePrefix())
                            .client(OkHttpClientManager.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    //--创建不同系统的ApiService--

    /**
     * Mobile
     */
    public  <T> T createMobileApiService(Class<T> serviceClass) {
        LogUtils.d("Response from: " + ("createMobileApiService" + "="));

        // Relies on the constructor having built retrofit_mobile, which getInstance ensures before
        // any caller can reach this method.
        return retrofit_mobile.create(serviceClass);
    }

    /**
     * Chat
     */
    public  <T> T createChatApiService(Class<T> serviceClass) {
        // Like the mobile variant, returns a new proxy on each call; the proxy resolves paths
        // against the chat base URL prefix.
        return retrofit_chat.create(serviceClass);
    }


    /**
     * JSON dates are read and written with a numeric zone offset, such as +0800, after the
     * seconds. A fresh Gson is built for each client.
     */
    private Gson initGsonConverter() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }
}
