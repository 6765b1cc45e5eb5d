/*
 * Builds the shared parameters sent with server requests: app version, device details, push token,
 * platform and API version. The main path copies caller parameters into a key-sorted map and drops
 * blank values. It then adds the common fields and a timestamp, joins all pairs in key order
 * through createSign, and stores the DES-encoded result under "sign". Other helpers put the same
 * common fields into multipart bodies, query strings or a plain map, without signing. The signing
 * path also writes the chosen device token into the static HeaderParams.mDeviceToken.
 */
package com.zenvevio.course.am.constants;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.lib.basic.utils.des.DesUtil;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class ZenveVioRequestParamsUtils {

    /**
     * Uses the app-wide context from Utils. The given map is changed in place; see the private
     * overload.
     */
    public static Map<String, Object> addCommonParams(Map params) {
        Context context = Utils.getContext();
        return addCommonParams(context, params);
    }

    public static Map<String, Object> addCommonParams() {
        return addCommonParams(null);
    }

    public static Map<String, Object> addBlackCommonParams() {
        return addBlackCommonParams(null);
    }

    /**
     * The hardware fields are put after the sign has been computed, so they are not part of the
     * signed string. CPU name, CPU speed and camera size are left out when blank or not positive.
     */
    public static Map<String, Object> addBlackCommonParams(Map params) {
        Context context = Utils.getContext();
        Map<String, Object> refParams = addCommonParams(context, params);
        if (!StringUtils.isBlank(PackageUtils.getCpuName())) {
            refParams.put("cpuName", PackageUtils.getCpuName());
        }

        refParams.put("coresNumber", "" + PackageUtils.getNumCores());

        if (!StringUtils.isBlank(PackageUtils.getCpuHZ())) {
            refParams.put("cpuHZ", PackageUtils.getCpuHZ());
        }
        refParams.put("ram", "" + PackageUtils.getTotalRAM());
        refParams.put("phoneSize", ScreenUtils.getScreenInch());
        refParams.put("resolution", "" + ScreenUtils.getScreenPx());

        if (CameraUtils.getFontCameraSize() > 0) {
            refParams.put("cameraPixel", "" + CameraUtils.getFontCameraSize());
        }
        return refParams;
    }

    /**
     * The TreeMap keeps keys sorted, and the sign covers every entry present before "sign" itself
     * is added. Any field put into the returned map afterwards is unsigned.
     */
    private static Map<String, Object> addCommonParams(Context context, Map params) {
        Map<String, Object> refParams = new TreeMap<String, Object>();
        if (params != null) {
            Set<Map.Entry<String, Object>> set = params.entrySet();
            Iterator<Map.Entry<String, Object>> it = set.iterator();
            // Null and blank-string values are removed through the iterator, so they disappear
            // from the caller's map as well as from the copy.
            while (it.hasNext()){
                Object value = it.next().getValue();
                if(value==null||(value instanceof String&&StringUtils.isBlank((String) value))){
                    it.remove();
                }
            }
            refParams.putAll(params);
        }
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        // The push SDK's registration id is preferred. When it is blank, the token kept in
        // AppConstants is used instead, and if that is blank too no device_token key is sent.
        if(StringUtils.isBlank(device_token)){
            device_token = AppConstants.deviceToken;
        }
        HeaderParams.mDeviceToken = device_token;
        // The timestamp changes on every call, so two calls with the same input give different
        // signs.
        long timestamp = System.currentTimeMillis();

        String brand = DeviceUtils.getManufacturer();
        String deviceInfo = DeviceUtils.getModel();
        String deviceVersion = DeviceUtils.getSDKVersionName();
        refParams.put("brand", brand);
        refParams.put("deviceInfo", deviceInfo);
        refParams.put("deviceVersion", deviceVersion);
        refParams.put("version", version);
        refParams.put("version_code", version_code);
        if (!StringUtils.isBlank(device_token)) {
            refParams.put("device_token", device_token);
        }
        refParams.put("platform", AppConstants.PLATFORM);
        refParams.put("Api_Version", AppConstants.API_VERSION);
        refParams.put("timestamp", timestamp);

        // If encoding throws, the stack trace is printed and "sign" is stored with a null value
        // instead of the call failing.
        String createSign = createSign(refParams);
        String signResult = null;
        try {
            signResult = DesUtil.encode(createSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refParams.put("sign", signResult);

        return refParams;
    }

    /**
     * Each common field is wrapped as a text/plain RequestBody and put into the given map, or into
     * a new HashMap when the map is null. No timestamp or sign is added, and the platform is the
     * literal "AM".
     */
    public static Map<String, Object> addCommonParamsForBody(Map map) {

        if (map == null) {
            map = new HashMap();
        }

        Context context = Utils.getContext();

        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), PackageUtils.getAppVersionName(context));
        RequestBody version_code = RequestBody.create(MediaType.parse("text/plain"), "" + PackageUtils.getAppVersionCode(context));
        RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"), PushAgent.getInstance(context).getRegistrationId());
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "AM");

        map.put("version", version);
        map.put("version_code", version_code);
        map.put("device_token", device_token);
        map.put("platform", platform);

        return map;
    }

    /**
     * Builds a URL-encoded query string in the map's own iteration order. Example: {a=1, b="x y"}
     * gives "a=1&b=x+y", and a null value becomes the text "null". A null or empty map gives "".
     */
    public static String paramstoString(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            String encoding = "UTF-8";

            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(param.getKey(), encoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(String.valueOf(param.getValue()), encoding));
                    encodedParams.append('&');
                }
                // Every pair ends with '&', so the last character is cut off. The map is non-empty
                // here, so there is always one to cut.
                int lastVd = encodedParams.length();
                encodedParams.replace(lastVd - 1, lastVd, "");
                return encodedParams.toString();
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                throw new RuntimeException("Encoding not supported: " + encoding, localUnsupportedEncodingException);
            }
        }
        return "";
    }

    /**
     * Joins key=value pairs with '&' in sorted key order, giving the plain text that is then
     * DES-encoded. JSONArray values use toString; other values go through GsonUtil.beanToString,
     * and one leading and one trailing double quote are stripped. Example: if a's text form is 1
     * and b's is "x" with quotes, the result is a=1&b=x. A null value leaves just "key=".
     */
    public static String createSign(Map<String, Object> mapParam) {
        Object[] arrkey = mapParam.keySet().toArray();
        Arrays.sort(arrkey);
        boolean flagf = true;
        StringBuffer signString = new StringBuffer();
        for (Object key : arrkey) {
            if (flagf) {
                flagf = false;
            } else {
                signString.append("&");
            }
            signString.append(key);
            signString.append("=");
            Object valueObj = mapParam.get(key);
            String newValue = "";
            String value;
            if (valueObj != null) {
                if (valueObj instanceof JSONArray) {
                    value = valueObj.toString();
                } else {
                    value = GsonUtil.beanToString(valueObj);
                }
                // A lone quote character yields an empty value, because the substring is skipped
                // when the length is 1 and newValue stays empty.
                if (value.startsWith("\"")) {
                    if (value.length() > 1) {
                        newValue = value.substring(1);
                    }
                } else {
                    newValue = value;
                }
                if (newValue.endsWith("\"")) {
                    if (newValue.length() > 1) {
                        newValue = newValue.substring(0, newValue.length() - 1);
                    } else {
                        newValue = "";
                    }
                }
            }
            signString.append(newValue);

        }
        return signString.toString();
    }

    /**
     * With a null or empty map this still appends "?", giving "path?".
     */
    public static String urlBuilder(String path, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(path).append("?").append(
                paramstoString(params));
        return sb.toString();
    }


    /**
     * Returns an unsigned plain map with string values. env falls back to "test1" when
     * HeaderParams.mEnv is empty, and the device token comes straight from the push SDK with no
     * fallback.
     */
    public static Map<String, Object> getCommonParamsMap(Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        params.put("version", version);
        params.put("version_code", "" + version_code);
        params.put("device_token", device_token);
        params.put("Api_Version", AppConstants.API_VERSION);
        params.put("platform", "AM");
        params.put("env", StringUtils.isEmpty(HeaderParams.mEnv) ? "test1" : HeaderParams.mEnv);
        return params;
    }

    public static String urlAddCommonParams(Context context, String basePath) {
        Map<String, Object> commonParamsMap = getCommonParamsMap(context);
        return urlBuilder(basePath, commonParamsMap);
    }

    /**
     * 请求中加入通用参数
     */
    public static MultipartBody.Builder initMultipartBody() {
        Context context = Utils.getContext();
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        // The builder already has the FORM type and four text parts, so callers add their own
        // parts and build it. No device token, timestamp or sign is included.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("version", version)
                .addFormDataPart("version_code", String.valueOf(version_code))
                .addFormDataPart("platform", AppConstants.PLATFORM)
                .addFormDataPart("Api_Version", AppConstants.API_VERSION);
    }
}
