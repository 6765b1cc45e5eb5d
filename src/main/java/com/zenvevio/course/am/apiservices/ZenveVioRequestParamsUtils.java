/*
 * Builds the common request parameters, which are the app version name, the version code, the push
 * registration id from PushAgent and a fixed platform "AM". They come in three forms: merged into
 * a caller's map as plain values, merged as text/plain RequestBody values, or in a new map of
 * strings only. It also turns a map into a URL-encoded query string and appends it to a URL.
 * urlAddCommonParams chains getCommonParamsMap, then urlBuilder, then paramstoString.
 */
package com.zenvevio.course.am.apiservices;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.utils.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZenveVioRequestParamsUtils {

    /**
     * @param context  上下文
     * @param mapParam 参数
     * @return 添加公用参数
     */
    public static Map<String, Object> addCommonParams(Context context, Map mapParam) {
        // A null map is replaced by a new HashMap; otherwise the caller's map is changed in place
        // and returned, and any existing keys with the same names are overwritten.
        if (mapParam == null) mapParam = new HashMap();
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        String platform = "AM";
        // 添加通用参数
        mapParam.put("version", version);
        // Stored as an Integer here, whereas getCommonParamsMap stores the same value as a String.
        mapParam.put("version_code", version_code);
        mapParam.put("device_token", device_token);
        mapParam.put("platform", platform);
        return mapParam;
    }

    /**
     * @param context  上下文
     * @param mapParam 参数
     * @return 添加公用参数
     */
    public static Map<String, Object> addCommonParamsForBody(Context context, Map mapParam) {
        if (mapParam == null) mapParam = new HashMap();
        // Each value is wrapped as a text/plain RequestBody; the version code is turned into a
        // string first, since the body takes text.
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"),PackageUtils.getAppVersionName(context));
        RequestBody version_code = RequestBody.create(MediaType.parse("text/plain"),PackageUtils.getAppVersionCode(context)+"");
        RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"),PushAgent.getInstance(context).getRegistrationId());
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"),"AM");
        // 添加通用参数
        mapParam.put("version", version);
        mapParam.put("version_code", version_code);
        mapParam.put("device_token", device_token);
        mapParam.put("platform", platform);
        return mapParam;
    }

    /**
     * 集合参数转URL编码的查询字符串
     */
    public static String paramstoString(final Map<String, Object> params) {
        // A null or empty map yields "". Otherwise each key and String.valueOf(value) are
        // URL-encoded in UTF-8, so spaces become '+' and a null value becomes "null". Pairs are
        // joined with '&'. For example, {a=1, b="x y"} gives "a=1&b=x+y", with pair order
        // following the map's iteration order.
        String paramsEncoding = "UTF-8";
        String str = "";
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
                    encodedParams.append('&');
                }
                // Removes the '&' left after the last pair; the size check above ensures there is
                // at least one pair.
                encodedParams.replace(encodedParams.length() - 1, encodedParams.length(), "");
                str = encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                // UTF-8 is a charset every Java platform must support, so this path is not
                // expected to run; it rethrows unchecked to avoid a checked exception in the
                // signature.
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        }
        return str;
    }

    /**
     * URL 参数字符串拼接
     */
    public static String urlBuilder(String baseUrl, Map<String, Object> params) {
        // The '?' is always added, so a null or empty map gives "/p?" for a base of "/p".
        return baseUrl + "?" + paramstoString(params);
    }

    /**
     * 返回公用参数map
     */
    public static Map<String, Object> getCommonParamsMap(Context context) {
        // All values are Strings here, including the version code, so the query string shows them
        // exactly as stored.
        Map mapCommonParams = new HashMap();
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        String platform = "AM";

        // 添加通用参数
        mapCommonParams.put("version", version);
        mapCommonParams.put("version_code", version_code + "");
        mapCommonParams.put("device_token", device_token);
        mapCommonParams.put("platform", platform);
        return mapCommonParams;
    }

    /**
     * URL 拼接公用参数
     */
    public static String urlAddCommonParams(Context context, String url) {
        // The result is the URL followed by '?' and the four encoded common parameters.
        return urlBuilder(url, getCommonParamsMap(context));
    }


}
