/*
 * Decides whether this device should upload logs and triggers the upload. asyncRequestApolloConfig
 * posts a main-looper runnable that fetches a JSON config on a ThreadManager worker and retries
 * every 5 minutes until a response body is read. If the config is enabled and lists the current
 * user id, polling starts: 30 s later, and every 10 minutes after that, the device is posted to
 * the log-back check URL. A non-"0" answer makes it call InternalTrack.sendLogBack with the
 * requested day and business id. All scheduling goes through one Handler on the main looper, and
 * network work and parsing run off the main thread.
 */
package com.cyvozo.track.event.logan;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMLogan;
import com.cyvozo.track.event.utils.NetworkHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZMLoganManager {
    private static final String TAG = "ZMLoganManager";

    /**
     * Created lazily by getInstance; the constructor reads Config at that moment, so Config must
     * be filled in before the first call.
     */
    private static ZMLoganManager sInstance;

    private Handler mMainHandler;

    /**
     * 300 * 1000 ms = 5 minutes between config fetch attempts.
     */
    private static final int REQUEST_APOLLO_TIME = 300 * 1000;

    /**
     * 600 * 1000 ms = 10 minutes between log-back checks.
     */
    private static final int POLLING_TIME = 600 * 1000;

    /**
     * 30 * 1000 ms = 30 s from startPolling to the first check.
     */
    private static final int DELAY_POLL = 30 * 1000;

    private String mAppId;
    private String mDeviceId;

    private String mUserId;

    /**
     * Created lazily together with mDate in formatDate and reused on every later call.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private Date mDate;

    /**
     * App and device ids are read once here; the user id again when the remote config arrives (the
     * first init may come before the student logs in).
     */
    private ZMLoganManager() {
        mMainHandler = new Handler(Looper.getMainLooper());

        mAppId = ZMLogan.Config.getInstance().getAppId();
        mDeviceId = ZMLogan.Config.getInstance().getDeviceId();
        mUserId = ZMLogan.Config.getInstance().getUserId();
    }

    public static ZMLoganManager getInstance() {
        if (sInstance == null) {
            synchronized (ZMLoganManager.class) {
                if (sInstance == null) {
                    sInstance = new ZMLoganManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Volatile because it is written on a worker thread in requestApolloConfig and read on the
     * main thread in mRequestApolloRunnable.
     */
    private volatile boolean mHasRequestedApollo;

    /**
     * Reschedules itself before starting the fetch, so the retry is queued even if the fetch
     * fails. The fetch goes to a worker because Android rejects network calls on the main thread.
     * The flag is read before the fetch, so a run already queued when the flag turns true still
     * fetches once more and then stops rescheduling.
     */
    private Runnable mRequestApolloRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mHasRequestedApollo && mMainHandler != null) {
                mMainHandler.postDelayed(this, REQUEST_APOLLO_TIME);
            }
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    requestApolloConfig();
                }
            });
        }
    };

    private Gson mGson;

    /**
     * Returns at once; the fetch and its retries happen through mRequestApolloRunnable.
     */
    public void asyncRequestApolloConfig() {
        ZLog.d(TAG, "asyncRequestApolloConfig: userId = " + mUserId);
        mMainHandler.post(mRequestApolloRunnable);
    }

    /**
     * Every early return before the body is read (no network, no client, bad URL, IO error,
     * non-200, unreadable body) leaves mHasRequestedApollo false, so the 5-minute retry goes on.
     * Once a body is read, the flag is set even if the config then parses to null or is turned
     * off.
     */
    private void requestApolloConfig() {
        try {
            ZLog.d(TAG, "requestApolloConfig: ");
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "requestApolloConfig: internet is disable.");
                return;
            }
            OkHttpClient client = ZMLogan.Config.getInstance().getOkHttpClient();
            if (client == null) {
                ZLog.d(TAG, "requestLogBackServer: okhttp client is null.");
                return;
            }
            Response response;
            try {
                // For appId "a1" the segment is "log-back-a1-android.json", appended to the
                // configured base URL with version and deviceId as query parameters.
                String configFileName = "log-back-" + mAppId + "-android.json";
                HttpUrl httpUrl = HttpUrl.parse(ZMLogan.Config.getInstance().getApolloUrl());
                if (httpUrl == null) {
                    ZLog.d(TAG, "requestApolloConfig: http url is null.");
                    return;
                }
                httpUrl = httpUrl
                        .newBuilder()
                        .addPathSegment(configFileName)
                        .addQueryParameter("version", ZMLogan.Config.getInstance().getApolloConfigVersion())
                        .addQueryParameter("deviceId", mDeviceId)
                        .build();

                // noCache makes OkHttp check with the server instead of handing back a stored copy
                // of the config without validation.
                CacheControl cacheControl = new CacheControl.Builder().noCache().build();

                Request request = new Request.Builder()
                        .url(httpUrl)
                        .cacheControl(cacheControl)
                        .build();

                ZLog.d(TAG, "requestApolloConfig: request = " + request.url());
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (response.code() != 200) {
                ZLog.d(TAG, "requestApolloConfig: response.code = " + response.code());
                return;
            }
            String configJson;
            try {
                configJson = response.body().string();
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // 置为true 不用继续请求 apollo config 了
            mHasRequestedApollo = true;
            ZMApolloConfigBean configBean = convertJsonToBean(configJson, ZMApolloConfigBean.class);
            ZLog.d(TAG, "requestApolloConfig: configBean = " + configBean);
            if (configBean == null) {
                ZLog.d(TAG, "requestApolloConfig: apollo config is null.");
                return;
            }
            // 0 turns the feature off; any other value goes on to the user check.
            if (configBean.getLogBackEnable() == 0) {
                ZLog.d(TAG, "requestApolloConfig: config is turned off.");
                return;
            }
            List<String> userIds = configBean.getUserIds();
            mUserId = ZMLogan.Config.getInstance().getUserId();
            // The id must appear exactly as a string in the list; a missing list never starts
            // polling.
            if (userIds != null && userIds.contains(mUserId)) {
                // 进入轮询阶段
                startPolling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands each check to a worker and reposts itself on every run, so once started it repeats
     * every 10 minutes.
     */
    private Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            ZLog.d(TAG, "run: PollRunnable...");
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    checkAndSendLog();
                }
            });
            if (mMainHandler != null) {
                mMainHandler.postDelayed(this, POLLING_TIME);
            }
        }
    };

    private void startPolling() {
        ZLog.d(TAG, "startPolling: ");
        // 延迟 30s 轮询
        // A second fetch starts polling again; the pending poll is dropped so one chain runs.
        mMainHandler.removeCallbacks(mPollRunnable);
        mMainHandler.postDelayed(mPollRunnable, DELAY_POLL);
    }

    private void stopPolling() {

    }

    /**
     * Runs on a ThreadManager worker. Any null bean, null or "0" code, or missing data ends the
     * round quietly; the next poll tries again.
     */
    private void checkAndSendLog() {
        try {
            ZLog.d(TAG, "checkAndSendLog: ");
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "checkAndSendLog: internet is disable.");
                return;
            }
            ZMCheckLogBean checkLogBean = requestLogBackServer();
            if (checkLogBean == null) {
                ZLog.d(TAG, "checkAndSendLog: check bean is null.");
                return;
            }
            if (checkLogBean.getCode() == null || checkLogBean.getCode().equals("0")) {
                ZLog.d(TAG, "checkAndSendLog: code == 0");
                return;
            }
            ZMCheckLogBean.Data data = checkLogBean.getData();
            if (data == null) {
                ZLog.d(TAG, "checkAndSendLog: data is null.");
                return;
            }
            // pullDate is a millisecond timestamp reduced to its yyyy-MM-dd calendar day in the
            // device's default time zone.
            String date = formatDate(data.getPullDate());
            // -1 stands for "no business id": a bizId of "12" becomes 12, while an empty or
            // non-numeric value such as "x" leaves -1.
            int bizId = -1;
            if (!TextUtils.isEmpty(data.getBizId())) {
                try {
                    bizId = Integer.parseInt(data.getBizId());
                } catch (Exception e) {

                }
            }
            ZLog.d(TAG, "checkAndSendLog: date = " + date + ", bizId = " + bizId);
            InternalTrack.sendLogBack(date, bizId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once and reused for every poll, since an OkHttp Request can back many calls. Its body
     * holds the appId and deviceId read in the constructor, and its URL is the value read at the
     * first call.
     */
    private Request mRequest;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private Request getRequest() {
        if (mRequest == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appId", mAppId);
            jsonObject.addProperty("deviceId", mDeviceId);
            String json = jsonObject.toString();
            ZLog.d(TAG, "getRequest: request, post json = " + json);
            mRequest = new Request.Builder()
                    .url(ZMLogan.Config.getInstance().getLogBackCheckUrl())
                    .post(RequestBody.create(JSON, json))
                    .build();
        }
        return mRequest;
    }

    /**
     * Returns null on a missing client, IO error, non-200 status, unreadable or empty body, or bad
     * JSON; checkAndSendLog treats null as nothing to do.
     */
    private ZMCheckLogBean requestLogBackServer() {
        ZLog.d(TAG, "requestLogBackServer: ");
        OkHttpClient client = ZMLogan.Config.getInstance().getOkHttpClient();
        if (client == null) {
            ZLog.d(TAG, "requestLogBackServer: okhttp client is null.");
            return null;
        }
        Response response;
        try {
            response = client.newCall(getRequest()).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (response.code() != 200) {
            return null;
        }
        String checkLogBackJson;
        try {
            checkLogBackJson = response.body().string();
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        ZLog.d(TAG, "requestLogBackServer: resultJson = " + checkLogBackJson);
        if (TextUtils.isEmpty(checkLogBackJson)) {
            ZLog.d(TAG, "requestLogBackServer: result json is null");
            return null;
        }
        ZMCheckLogBean checkLogBean = convertJsonToBean(checkLogBackJson, ZMCheckLogBean.class);
        ZLog.d(TAG, "requestLogBackServer: checkLogBean = " + checkLogBean);
        return checkLogBean;
    }

    /**
     * Shares one lazily created Gson; a parse failure is printed and turned into null instead of
     * being thrown.
     */
    private <T> T convertJsonToBean(String json, Class<T> tClass) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            return mGson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String formatDate(long timestamp) {
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mDate = new Date();
        }
        mDate.setTime(timestamp);
        return mSimpleDateFormat.format(mDate);
    }
}
