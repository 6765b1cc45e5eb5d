/*
 * Lazily creates one Retrofit-backed TrackSendApi bound to the configured server URL and
 * OkHttpClient, and offers helpers that turn events into JSON request bodies. The service is built
 * in the constructor, and chgServerUrl() rebuilds it so calls made after a server URL change go to
 * the new base. Every body helper serializes through the tracker config's objToString and uses the
 * application/json UTF-8 media type.
 */
package com.cyvozo.track.event.net;

import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.TrackEventQuick;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类说明：上报Retrofit的使用管理类 <br>
 */
public class TrackerRetrofitManager {

    private TrackSendApi sendApi;

    private static volatile TrackerRetrofitManager instance;

    private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    private TrackerRetrofitManager() {
        initConfig();
    }

    private void initConfig() {
        // Retrofit rejects a base URL that does not end with '/', so serverUrl() must end with
        // one; relative paths such as record are resolved against it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(ZMTrackerConfig.getInstance().getOkHttpClient())
                .baseUrl(ZMTrackerConfig.getInstance().serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        sendApi = retrofit.create(TrackSendApi.class);
    }

    public static TrackerRetrofitManager getInstance() {
        if (null == instance) {
            synchronized (TrackerRetrofitManager.class) {
                if (null == instance) {
                    instance = new TrackerRetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces sendApi; a caller still holding an earlier fetchSendApi() result keeps using the
     * old base URL.
     */
    public void chgServerUrl() {
        initConfig();
    }

    public TrackSendApi fetchSendApi() {
        return sendApi;
    }

    /**
     * 创建事件列表报文里面全部内容体
     *
     * @param events 事件列表
     * @return 创建后的请求体
     */
    public static RequestBody createReqBody(List<TrackEvent> events) {
        String objString = ZMTrackerConfig.getInstance().objToString(events);
        return RequestBody.create(TrackerRetrofitManager.mediaType, objString);
    }

    public static RequestBody createReqBodyQuick(List<TrackEventQuick> events) {
        String objString = ZMTrackerConfig.getInstance().objToString(events);
        return RequestBody.create(TrackerRetrofitManager.mediaType, objString);
    }

    public static RequestBody createReqBodyQuick(TrackEventQuick event) {
        String objString = ZMTrackerConfig.getInstance().objToString(event);
        return RequestBody.create(TrackerRetrofitManager.mediaType, objString);
    }


    /**
     * Overloads are chosen by static type at compile time, so List<TrackEvent> and TrackEventQuick
     * arguments go to the typed versions and any other object comes here.
     */
    public static RequestBody createReqBody(Object obj) {
        String objString = ZMTrackerConfig.getInstance().objToString(obj);
        return RequestBody.create(TrackerRetrofitManager.mediaType, objString);
    }

    /**
     * For JSON that is already serialized; the string is wrapped as is, with no further
     * conversion.
     */
    public static RequestBody createReqBodyFromString(String objString) {
        return RequestBody.create(TrackerRetrofitManager.mediaType, objString);
    }
}
