/*
 * Fetches a remote configuration over HTTP for one of three environments and parses the JSON reply
 * into a caller-given class with Gson. requestApolloConfig picks the base URL through
 * getApolloUrl, appends the app name as a path segment and the version and device id as query
 * parameters, bypasses the HTTP cache and runs the call synchronously, blocking the calling
 * thread. Every failure, from no network to a parse error, yields null.
 */
package com.cyvozo.track.event.apm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.utils.NetworkHelper;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApolloManager {

    private static final String TAG = "ApolloManager";

    /**
     * Environment selectors for getApolloUrl; any other value falls back to the FAT URL.
     */
    public static final int APOLLO_ENV_FAT = 0;
    public static final int APOLLO_ENV_UAT = 1;
    public static final int APOLLO_ENV_PRO = 2;

    private static final String APOLLO_URL_FAT = "https://config-fat.example/setting/sdk/config";
    private static final String APOLLO_URL_UAT = "https://config-uat.example/setting/sdk/config";
    private static final String APOLLO_URL_PRO = "https://config.example/setting/sdk/config";

    private static final String QUERY_PARA_VERSION = "version";
    private static final String QUERY_PARA_DEVICE_ID = "deviceId";

    /**
     * Created lazily on the first parse and reused afterwards.
     */
    private static Gson sGson;

    /**
     * Returns null when Gson throws on the given JSON.
     */
    private static<T> T convertJsonToBean(String jsonData,Class<T> tClass) {
        if(sGson == null) {
            sGson = new Gson();
        }
        try {
            return sGson.fromJson(jsonData, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static<T> T requestApolloConfig(
            Class<T> tClass,
            OkHttpClient okHttpClient,
            int apolloEnv,
            String appName,
            String appVersion,
            String deviceId) {
        try {
            ZLog.d(TAG, "requestApolloConfig: ");
            if (!NetworkHelper.isNetworkConnected()) {
                // 网络有问题, 不进行处理
                ZLog.d(TAG, "requestApolloConfig: internet is disable.");
                return null;
            }
            if (okHttpClient == null) {
                ZLog.d(TAG, "requestApolloConfig: okHttp client is null.");
                return null;
            }
            Response response = null;
            try {
                // HttpUrl.parse returns null for a malformed URL, checked just below.
                final HttpUrl httpUrl = HttpUrl.parse(getApolloUrl(apolloEnv));
                if (httpUrl == null) {
                    ZLog.d(TAG, "requestApolloConfig: http url is null.");
                    return null;
                }
                final HttpUrl finalUrl = httpUrl.newBuilder()
                        // 路径
                        .addPathSegment(appName)
                        // 版本号
                        .addQueryParameter(QUERY_PARA_VERSION, appVersion)
                        // 设备id
                        .addQueryParameter(QUERY_PARA_DEVICE_ID, deviceId)
                        .build();

                // noCache makes OkHttp check with the server rather than answer from a cached
                // response.
                final CacheControl cacheControl = new CacheControl.Builder()
                        .noCache().build();
                final Request request = new Request.Builder().url(finalUrl)
                        .cacheControl(cacheControl).build();
                ZLog.d(TAG, "requestApolloConfig: request = " + request.url());

                Call call = okHttpClient.newCall(request);
                response = call.execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            String resultJson = null;
            try {
                // The body is read only for 200; any other code leaves resultJson null, so the
                // method returns null.
                if (response.code() == 200 && response.body() != null) {
                    resultJson = response.body().string();
                }
            } catch (Exception e) {
                return null;
            } finally {
                // Closed on every path after the status check, releasing the connection even when
                // reading the body fails.
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
            ZLog.d(TAG, "requestApolloConfig: resultJson = " + resultJson);
            if (!TextUtils.isEmpty(resultJson)) {
                final T bean = convertJsonToBean(resultJson,tClass);
                ZLog.d(TAG, "requestApolloConfig: configBean = " + bean);
                return bean;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getApolloUrl(int apolloEnv) {
        // The FAT URL is the default, covering any environment value not matched below.
        String url = APOLLO_URL_FAT;
        switch (apolloEnv) {
            case APOLLO_ENV_FAT:
                url = APOLLO_URL_FAT;
                break;
            case APOLLO_ENV_UAT:
                url = APOLLO_URL_UAT;
                break;
            case APOLLO_ENV_PRO:
                url = APOLLO_URL_PRO;
                break;
        }
        return url;
    }
}
