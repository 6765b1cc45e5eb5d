/*
 * Fetches a remote config plan that decides whether the SDK is enabled and how often to re-fetch,
 * and caches both through ZmlSPHelper. intZmlDomain must be called first, because its value
 * prefixes the API path. openZmlSdk is the frequent entry point: it returns the cached flag and,
 * once the refetch interval has passed, starts an asynchronous request. A successful reply updates
 * the stored flag, the interval and lastReqTime, so the new value shows up on later calls.
 */
package com.dorlario.zml.engineer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvevio.lib.base.net.BaseBean;
import com.zenvevio.lib.base.net.HttpCallback;
import com.zenvevio.lib.base.net.OKHttpServer;
import com.dorlario.zml.db.ZmlSPHelper;
import com.dorlario.zml.log.ZmlLog;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZmlEngineer {
    private static final String TAG = "ZmlEngineer";
    public static final String ZML_CONFIG_KEY_OPEN = "zml_config_key_open";
    public static final String ZML_CONFIG_KEY_REQ_FATIGUE = "zml_config_key_req_fatigue";
    public static String ZML_DOMAIN = "";
    public static final String ZML_CONFIG_API = "/toc/plan/findPlanByCodeAndParam";
    public static final String ZML_CONFIG_GRAY_CODE = "PLAN_ZML_SDK_CONFIG";
    /**
     * lastReqTime is the uptime in ms of the last successful reply carrying planParam, and
     * reqFatigue the minimum gap in ms between requests; both are static and shared by all
     * callers.
     */
    public static long lastReqTime, reqFatigue;

    /**
     * 初始化ZML域名
     *
     * @param url
     */
    public static void intZmlDomain(String url) {
        ZML_DOMAIN = url;
    }

    /**
     * 预先请求数据
     *
     * @param ctx
     * @param userId
     */
    public static void prestrainZmlSdk(Context ctx, String userId) {
        ZmlEngineerParams params = new ZmlEngineerParams();
        params.engineerURL = ZML_DOMAIN + ZML_CONFIG_API;
        params.userId = userId;
        reqZmlConfig(ctx, params);
    }


    /**
     * 是否开启zmSDK
     * <p>
     * discuss: 使用频率过高，是否需要状态变量缓存
     *
     * @param ctx
     * @return
     */
    public static boolean openZmlSdk(Context ctx, String userId) {
        if (null == ctx) return false;
        // Zero counts as not loaded, so the stored interval is read lazily, and a stored zero is
        // re-read on every call. The (long) cast relies on get returning a Long for a Long
        // default.
        if (0 == reqFatigue) reqFatigue = (long) ZmlSPHelper.get(ctx, ZML_CONFIG_KEY_REQ_FATIGUE, 0L);
        // With reqFatigue 60000 and lastReqTime 100000, a call at 130000 sends nothing and one at
        // 170000 sends a request. lastReqTime only moves on success, so after failures every call
        // sends again.
        if ((SystemClock.uptimeMillis() - lastReqTime) > reqFatigue) prestrainZmlSdk(ctx, userId);
        // Returns the stored value; a request started by this call has not completed yet.
        return (boolean) ZmlSPHelper.get(ctx, ZML_CONFIG_KEY_OPEN, false);
    }

    /* ----------------------- 私有方法 ------------------------------- */

    /**
     * 请求接口数据
     *
     * @param ctx
     * @param engineerParams
     */
    private static void reqZmlConfig(final Context ctx, ZmlEngineerParams engineerParams) {
        // The body serialises as {"grayCode": "PLAN_ZML_SDK_CONFIG", "map": {"userId": ...,
        // "version": 3}}.
        Map<String, Object> params = new HashMap<>();
        params.put("grayCode", ZML_CONFIG_GRAY_CODE);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", engineerParams.userId);
        map.put("version", 3);
        params.put("map", map);
        OKHttpServer.INSTANCE.enqueuePost(engineerParams.engineerURL, new Gson().toJson(params), ZmlEngineerData.class, new HttpCallback<ZmlEngineerData>() {
            @Override
            public void onSuccess(@NotNull String url, @Nullable ZmlEngineerData data, @NotNull BaseBean<ZmlEngineerData> baseBean) {
                ZmlLog.log(TAG, "reqZmlConfig onSuccess  " + url);
                // A missing body or an empty plan leaves the stored config and timers untouched.
                if (data == null || TextUtils.isEmpty(data.plan)) return;
                if (null != data.planParam) {
                    ZmlSPHelper.put(ctx, ZML_CONFIG_KEY_OPEN, data.planParam.openZmlSDK);
                    ZmlSPHelper.put(ctx, ZML_CONFIG_KEY_REQ_FATIGUE, data.planParam.reqFatigue);
                    reqFatigue = data.planParam.reqFatigue;
                    lastReqTime = SystemClock.uptimeMillis();
                }
            }

            @Override
            public void onFail(@NotNull Exception e) {
                ZmlLog.log(TAG, "reqZmlConfig onFail " + e.getMessage());
            }
        });
    }

}
