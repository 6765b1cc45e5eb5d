/*
 * Keeps an offset between server and device clocks. syncTimeFromServer() runs a blocking GET on a
 * ThreadManager worker, parses the JSON time field with the shared Gson, and stores the offset;
 * getSyncTime() adds it to the device clock, while getClientTime() returns the raw device clock.
 * Until a sync succeeds the offset stays 0, and a retry is posted to the main handler every 5
 * seconds, each one starting a fresh sync.
 */
package com.cyvozo.track.event.net;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 获取服务器时间戳类
 */
public class ServerTimestampManager {
    private static final String TAG = "ServerTimestampManager";
    private String mGetServerTimestampUrl;

    private static volatile ServerTimestampManager sInstance;

    /**
     * volatile because the worker writes it and the retry runnable reads it on the main thread.
     */
    private volatile boolean isSynced = false;
    /**
     * Server time minus device time in milliseconds; it stays 0 until the first successful sync.
     */
    private long timeDiff = 0;
    /**
     * A server time not above this constant is ignored and the sync counts as failed.
     */
    private static final long DEFAULT_TIME_STAMP = 1585162343000L;
    private static final int SYNC_TIME_INTERVAL = 5 * 1000;

    private ServerTimestampManager() {
    }

    public static ServerTimestampManager getInstance() {
        if (sInstance == null) {
            synchronized (ServerTimestampManager.class) {
                if (sInstance == null) {
                    sInstance = new ServerTimestampManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取本地时间
     */
    public long getClientTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取服务器时间
     */
    public long getSyncTime() {
        return timeDiff + System.currentTimeMillis();
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    private Runnable mSyncRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the retry if a sync already succeeded in the meantime.
            if (!isSynced) {
                syncTimeFromServer();
            }
        }
    };

    /**
     * 从服务器更新时间
     */
    public void syncTimeFromServer() {
        ZLog.d(TAG, "syncTimeFromServer");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reset first, so a resync that fails keeps the old timeDiff but starts scheduling
                // retries again.
                isSynced = false;
                try {
                    // 如果没有网络，定时更新不做流程处理
                    if (NetworkHelper.isNetworkConnected()) {
                        mGetServerTimestampUrl = ZMTrackerConfig.getInstance().serverUrl() + "getServerTimestamp";
                        OkHttpClient okHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();
                        Request request = new Request.Builder().url(mGetServerTimestampUrl).build();
                        long startTime = System.currentTimeMillis();
                        Response response = okHttpClient.newCall(request).execute();
                        if (response.body() != null) {
                            long endTime = System.currentTimeMillis();
                            // Half the round trip estimates the one-way delay. For a request sent
                            // at 1000 and answered at 1200 with server time 5000: delay 100,
                            // timeDiff = 5000 + 100 - 1200 = 3900, so getSyncTime() at device time
                            // 1200 gives 5100.
                            long serverRequestTime = (endTime - startTime) / 2;
                            String returnData = response.body().string();
                            Gson gson = ZMTrackerConfig.getInstance().getGson();
                            ServerTimestampManager.TimeJsonBean timeJsonBean = gson.fromJson(returnData, ServerTimestampManager.TimeJsonBean.class);
                            if (timeJsonBean != null) {
                                long time = timeJsonBean.getTime();
                                if (time > DEFAULT_TIME_STAMP) {
                                    ZLog.d(TAG, "syncTimeFromServer, sync ok.");
                                    timeDiff = time + serverRequestTime - endTime;
                                    isSynced = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every failure path (no network, no body, unparsable JSON, a time too small, an
                // exception) ends here and retries after 5 seconds through mSyncRunnable.
                if (!isSynced) {
                    Handler mainHandler = ZMTrackerConfig.getInstance().getMainHandler();
                    mainHandler.postDelayed(mSyncRunnable, SYNC_TIME_INTERVAL);
                }
            }
        });
    }

    /**
     * Gson fills the private time field by reflection; a missing field leaves 0, which fails the
     * threshold check.
     */
    private class TimeJsonBean {
        @SerializedName("time")
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
