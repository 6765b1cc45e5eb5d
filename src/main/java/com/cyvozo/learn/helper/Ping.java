/*
 * Checks outbound connectivity by sending an asynchronous request to a ping endpoint and counting
 * the failures. A request counts as failed if it errors or takes more than 200 ms. isNetBad
 * reports whether the failures since its last positive answer exceed a threshold. stopPing
 * disables further requests.
 */
package com.cyvozo.learn.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.learn.okhttp.ConnectHelper;
import com.cyvozo.learn.okhttp.interf.IRequestCallback;
import com.cyvozo.learn.okhttp.interf.IResponse;
import com.cyvozo.learn.okhttp.request.Request;

/**
 * Ping 外网情况
 */
public class Ping {
    // 对Chat服务 不会 频繁发起请求
    private static final long DIFF = 30 * 1000;
    private Request ntscRequest;
    private Request chatRequest;
    private ConnectHelper connectHelper;
    /**
     * 上一次的pingChat发起的时间
     */
    private static long prePingTime;
    private long ntscPingResult = 1;
    /**
     * chat 失败的次数
     */
    public int netFailedCount = 0;
    /**
     * The baseline moves only when isNetBad returns true, so failures keep adding up across
     * negative checks.
     */
    public int preNetFailedCount = 0;
    public int netFailedAnalyzeCount = 0;

    public boolean isStartPing = true;


    public Ping() {
    }

    public void pingOutNet() {
        if(!isStartPing){
            return;
        }
        pingChat();
    }

    private void pingChat() {
        // Requests within 30 seconds of the previous one are dropped silently.
        if (System.currentTimeMillis() - prePingTime <= DIFF) {
            return;
        }
        prePingTime = System.currentTimeMillis();
        if (connectHelper == null) {
            connectHelper = new ConnectHelper();
        }
        // Aborting the earlier request keeps at most one outstanding request per instance.
        connectHelper.abort(chatRequest);
        chatRequest = new Request("http://appapi.example/stu-lesson/api/load-balancing/ping");
        chatRequest.setCallback(new IRequestCallback() {
            private long startRequestTime = 0;
            private long chatPingResult = 1;

            @Override
            public void requestFinish(@NonNull Request request, IResponse response) {
                // Round-trip time is measured from startRequest; anything above 200 ms counts as a
                // failure even when the request succeeds.
                chatPingResult = System.currentTimeMillis() - startRequestTime;
                if (chatPingResult > 200) {
                    netFailedCount++;
                }
            }

            @Override
            public void requestError(@NonNull Request request, @Nullable Exception e) {
                netFailedCount++;
            }

            @Override
            public void startRequest(@NonNull Request request) {
                startRequestTime = System.currentTimeMillis();
                chatPingResult = 0;
            }
        });
        connectHelper.asyncConnect(chatRequest);
    }

    public void onDestroy() {
        if (connectHelper != null) {
            connectHelper.abort(ntscRequest);
            connectHelper.abort(chatRequest);
            connectHelper = null;
        }
    }

    // 自上次判断以来失败次数的增量超过阀值，表示网络不好
    public boolean isNetBad(int netFailedThreshold) {
        // Uses a strict comparison: with a threshold of 2, three new failures return true and two
        // do not.
        if(netFailedCount-preNetFailedCount > netFailedThreshold){
            preNetFailedCount = netFailedCount;
            return true;
        }
        return false;
    }

    public int getNetFailedCount(){
        return netFailedCount;
    }
    public void stopPing(){
        isStartPing = false;
    }
}
