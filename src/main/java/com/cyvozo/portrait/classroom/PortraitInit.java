/*
 * Static setup for the portrait classroom: init configures and initialises SignalConfig with debug
 * logging, server type, HTTP client, app id and device id, and sets the Retrofit base URL only
 * when one is non-empty. initRequestCommonParams stores the common-parameter provider separately.
 */
package com.cyvozo.portrait.classroom;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.inf.an.signal.SignalConfig;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;
import com.cyvozo.portrait.classroom.network.RequestCommonParam;

import okhttp3.OkHttpClient;

public class PortraitInit {

    /**
     * Null until set; PortraitClassRoomPresent reads it on each request.
     */
    public static RequestCommonParam requestCommonParam;

    public static void init(Context context, int serverType, OkHttpClient client, String appId, String deviceId, String baseUrl) {
        SignalConfig.getInstance().setLogDebug(true)
                .setServerType(serverType)
                .setOkHttpClient(client)
                .init(context, appId, deviceId);

        if (!TextUtils.isEmpty(baseUrl)) {
            PortraitRetrofitManager.getInstance().init(baseUrl);
        }
    }

    public static void initRequestCommonParams(RequestCommonParam requestCommonParam) {
        PortraitInit.requestCommonParam = requestCommonParam;
    }
}
