/*
 * Asks the tracking server for the client's own address with a blocking GET to serverUrl() plus
 * getClientAddress on the shared OkHttpClient. It returns the trimmed response text, or null when
 * there is no network, no body or any exception.
 */
package com.cyvozo.track.event.net;

import androidx.annotation.WorkerThread;

import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 获取ip地址类
 */
public class IpManager {

    /**
     * 获取客户端ip地址
     *
     * @return ip地址
     */
    @WorkerThread
    public static String getIp() {
        // null is the result on every failure path, so callers must check it before use.
        String ip = null;
        try {
            if (NetworkHelper.isNetworkConnected()) {
                String getClientIpUrl = ZMTrackerConfig.getInstance().serverUrl() + "getClientAddress";
                OkHttpClient okHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();
                Request request = new Request.Builder().url(getClientIpUrl).build();
                Response response = okHttpClient.newCall(request).execute();
                if (response.body() != null) {
                    ip = response.body().string().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

}
