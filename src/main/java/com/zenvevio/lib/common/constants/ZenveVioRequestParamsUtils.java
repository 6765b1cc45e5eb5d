/*
 * Builds the shared parameters the app attaches to its network calls, in four shapes: a signed
 * sorted map, RequestBody entries, a URL query string and a multipart form builder. The main path
 * merges caller parameters into a TreeMap and drops null and blank values. It then adds device and
 * version fields, builds a key=value&... string from the sorted entries, DES-encodes that string
 * through DesUtil and stores it as sign. paramstoString and urlBuilder turn any map into an
 * encoded query, and getCommonParamsMap gives urlAddCommonParams a smaller, unsigned set.
 */
package com.zenvevio.lib.common.constants;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.zenvevio.lib.common.des.DesUtil;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.core.utils.DeviceUtils;
import com.zenvevio.lib.core.utils.GsonUtil;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 新接口的公共参数
 */

public class ZenveVioRequestParamsUtils {

    /**
     * Uses the application context from Utils, so callers without a Context of their own go
     * through here.
     */
    public static Map<String, Object> addCommonParams(Map map) {
        return addCommonParams(Utils.getContext(), map);
    }

    /**
     * Resolves to the one-argument overload with a null map, so the result holds only the common
     * fields and their sign.
     */
    public static Map<String, Object> addCommonParams() {
        return addCommonParams(null);
    }

    /**
     * Caller entries go in first and common fields after, so a caller key such as version or
     * timestamp is overwritten by the common value. The sign is computed last, over everything
     * else.
     */
    private static Map<String, Object> addCommonParams(Context context, Map map) {

        // TreeMap keeps keys in natural string order, the same order createSign sorts into, so the
        // returned map iterates in signing order. Uppercase keys such as Api_Version sort before
        // lowercase ones such as brand.
        Map<String, Object> paramsMap = new TreeMap<>();// 自然排序

        if (null != map) {
            // 去掉空值参数
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Object value = iterator.next().getValue();
                if (null == value || (value instanceof String && StringUtils.isBlank((String) value))) {
                    // Removal goes through the caller's own map, so the caller is also left
                    // without its null and blank-string entries. Non-string values are kept
                    // whatever they hold.
                    iterator.remove();
                }
            }
            paramsMap.putAll(map);
        }

        String versionName = PackageUtils.getAppVersionName(context);
        int versionCode = PackageUtils.getAppVersionCode(context);
        //优先使用推送注册ID作为设备标识
        PushAgent pushAgent = PushAgent.getInstance(context);
        // The push registration ID is preferred as the device token.
        String deviceToken = pushAgent.getRegistrationId();
        // When the registration ID is blank, AppConstants.deviceToken is used instead. Only a
        // non-blank registration ID is copied into HeaderParams.mDeviceToken; the fallback is not.
        if (StringUtils.isBlank(deviceToken)) {
            deviceToken = AppConstants.deviceToken;
        } else {
            //网络请求时使用
            HeaderParams.mDeviceToken = deviceToken;
        }

        // 公共参数
        long timestamp = System.currentTimeMillis();
        String brand = DeviceUtils.getManufacturer();
        String deviceInfo = DeviceUtils.getModel();
        String deviceVersion = DeviceUtils.getSDKVersionName();
        paramsMap.put("brand", brand);
        paramsMap.put("deviceInfo", deviceInfo);
        paramsMap.put("deviceVersion", deviceVersion);
        paramsMap.put("version", versionName);
        paramsMap.put("version_code", versionCode);
        // device_token is left out entirely when both sources are blank.
        if (!StringUtils.isBlank(deviceToken)) {
            paramsMap.put("device_token", deviceToken);
        }
        paramsMap.put("platform", AppConstants.PLATFORM);
        paramsMap.put("Api_Version", AppConstants.API_VERSION);
        // The timestamp is in milliseconds and is part of the signed string, so two calls with
        // identical parameters still sign different strings.
        paramsMap.put("timestamp", timestamp);

        String sign = createSign(paramsMap);
        try {
            sign = DesUtil.encode(sign);
        } catch (Exception e) {
            e.printStackTrace();
            // If encoding throws, the map still gets a sign key, mapped to null; TreeMap accepts
            // null values, so the put succeeds.
            sign = null;
        }
        paramsMap.put("sign", sign);
        return paramsMap;
    }

    /**
     * body方式，新增请求参数
     */
    public static Map<String, Object> addCommonParamsForBody(Map requestBodyMap) {

        // A null map is replaced with a new HashMap. Otherwise the caller's map is filled in place
        // and returned, and these four keys overwrite any entries with the same names.
        if (null == requestBodyMap) {
            requestBodyMap = new HashMap<>();
        }

        Context context = Utils.getContext();
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), PackageUtils.getAppVersionName(context));
        RequestBody versionCode = RequestBody.create(MediaType.parse("text/plain"), PackageUtils.getAppVersionCode(context) + "");
        // Unlike the signed map, this path has no fallback token and adds no sign or timestamp.
        // The platform value here is the literal AM rather than AppConstants.PLATFORM.
        RequestBody deviceToken = RequestBody.create(MediaType.parse("text/plain"), PushAgent.getInstance(context).getRegistrationId());
        RequestBody platForm = RequestBody.create(MediaType.parse("text/plain"), "AM");
        //设置请求参数
        requestBodyMap.put("version",version);
        requestBodyMap.put("version_code",versionCode);
        requestBodyMap.put("device_token",deviceToken);
        requestBodyMap.put("platform",platForm);

        return requestBodyMap;
    }

    public static String paramstoString(Map<String, Object> params) {

        // A null or empty map yields an empty string.
        if (params != null && params.size() > 0) {

            String charset = "UTF-8";
            StringBuilder paramBuild = new StringBuilder();
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {

                    String encodedName = URLEncoder.encode(entry.getKey(), charset);
                    paramBuild.append(encodedName).append('=');

                    // String.valueOf turns a null value into the text null. URLEncoder encodes a
                    // space as +, so {a=1, b=x y} becomes a=1&b=x+y, in the map's own iteration
                    // order.
                    String encodedValue = URLEncoder.encode(String.valueOf(entry.getValue()), charset);
                    paramBuild.append(encodedValue);

                    paramBuild.append('&');
                }

                // Drops the trailing ampersand left by the loop; the map is non-empty here, so
                // there is always one to drop.
                paramBuild.replace(paramBuild.length() - 1, paramBuild.length(), "");
                return paramBuild.toString();

            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to be reached.
                throw new RuntimeException("Encoding not supported: " + charset, ex);
            }
        } else {
            return "";
        }
    }

    /**
     * Keys are sorted here regardless of the map type, so a HashMap argument signs the same as a
     * TreeMap with the same entries. A null value gives key= with nothing after it. For example,
     * {b=2, a=x} signs as a=x&b=2.
     */
    public static String createSign(Map<String, Object> params) {
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer query = new StringBuffer();
        boolean isFirst = true;
        for (Object key : keys) {
            if (isFirst) {
                isFirst = false;
            } else {
                query.append("&");
            }
            query.append(key).append("=");
            Object value = params.get(key);
            String vI = "";
            if (value != null) {
                // JSONArray values use their own toString; every other value goes through
                // GsonUtil.beanToString.
                if (value instanceof JSONArray) {
                    vI = value.toString();
                } else {
                    vI = GsonUtil.beanToString(value);
                }
                //去掉前面的引号
                if (vI.startsWith("\"")) {
                    if (vI.length() > 1) {
                        vI = vI.substring(1);
                    } else {
                        vI = "";
                    }
                }
                //去掉后面的引号
                if (vI.endsWith("\"")) {
                    if (vI.length() > 1) {
                        vI = vI.substring(0, vI.length() - 1);
                    } else {
                        vI = "";
                    }
                }
            }
            query.append(vI);
        }
        return query.toString();
    }

    public static String urlBuilder(String url, Map<String,Object> map){
        // A question mark is always added, so an empty map gives the URL followed by a bare ?.
        return url + "?" + paramstoString(map);
    }


    /**
     * 获取请求URL的公共参数
     */
    public static Map<String,Object> getCommonParamsMap(Context context) {
        // 公共的URL参数 (version&version_code&device_token&Api_Version&platform)
        Map<String,Object> commonParamsMap = new HashMap<>();
        String versionName = PackageUtils.getAppVersionName(context);
        int versionCode = PackageUtils.getAppVersionCode(context);
        // Uses a HashMap, so the query order produced by urlBuilder is not fixed. version_code is
        // stored as a string, and the registration ID goes in without a blank check or fallback.
        String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        commonParamsMap.put("version", versionName);
        commonParamsMap.put("version_code", versionCode + "");
        commonParamsMap.put("device_token", deviceToken);
        commonParamsMap.put("Api_Version", AppConstants.API_VERSION);
        commonParamsMap.put("platform", "AM");
        return commonParamsMap;
    }

    /**
     * 为指定URL添加公共参数
     */
    public static String urlAddCommonParams(Context context,String url) {
        return urlBuilder(url,getCommonParamsMap(context));
    }




    /**
     * 初始化MultipartBody并加入公共参数
     */
    public static MultipartBody.Builder initMultipartBody() {
        String versionName = PackageUtils.getAppVersionName(Utils.getContext());
        int versionCode = PackageUtils.getAppVersionCode(Utils.getContext());
        // The form parts carry only version, version_code, platform and Api_Version, with no
        // device token, timestamp or sign. Callers add their own parts to the returned builder
        // before building it.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                // 公共参数
                .addFormDataPart("version", versionName)
                .addFormDataPart("version_code", String.valueOf(versionCode))
                .addFormDataPart("platform", AppConstants.PLATFORM)
                .addFormDataPart("Api_Version", AppConstants.API_VERSION);
        return multipartBodyBuilder;
    }

}
