/*
 * Supplies the common request fields in four shapes: a signed map, a multipart builder, a form
 * builder and a map of text parts. Version name and code are read from the application context at
 * each call, while the platform and API version are fixed when the class loads. addCommonParams
 * merges caller fields over the common ones and signs the result through createSign and DesUtil;
 * the other three attach no sign.
 */
package com.cyvozo.lib.basic.apad.common.retrofit;

import android.os.Build;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.apad.BaseApplication;
import com.cyvozo.lib.basic.apad.dependence.okhttp.HeaderHelper;
import com.cyvozo.lib.basic.utils.AppUtils;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.des.DesUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加通用参数工具类
 */

public class ZenveVioRequestParamsUtils {

    public static final String platform = "APad";
    /**
     * Read once from HeaderHelper when the class is first loaded, so later changes there are not
     * seen here.
     */
    public static final String apiVersion = HeaderHelper.getApiVersion();

    public static Map<String,Object> addCommonParams(Map param){
        String version = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int version_code = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        String device_token = PushAgent.getInstance(BaseApplication.getInstance().getApplicationContext()).getRegistrationId();
        String deviceInfo = Build.MODEL;
        long timestamp = System.currentTimeMillis();

        Map<String,Object> map = new HashMap<>();
        map.put("version", version);
        map.put("version_code", version_code);
        map.put("device_token", HeaderHelper.getDeviceToken());
        map.put("platform", platform);
        map.put("Api_Version", apiVersion);
        map.put("deviceInfo", deviceInfo);
        map.put("deviceVersion", AppUtils.getSystemVersion());
        map.put("timestamp",timestamp);
        // Caller entries are merged last, so a caller key such as timestamp replaces the common
        // value; with a null or empty param the map is returned without a sign.
        if(param != null && !param.isEmpty()) {
            map.putAll(param);
            // The sign string is built before the sign key is added, so it covers every common and
            // caller field but not itself; if DES encoding throws, the trace is printed and sign
            // is stored as null.
            String createBehaviorSign = createSign(map);
            String sign = null;
            try {
                sign = DesUtil.encode(createBehaviorSign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
        }
        return map;
    }



    /**
     * Joins the entries as key=value pairs separated by & in sorted key order, so keys b and a
     * give a=...&b=...; the sort needs mutually comparable keys, such as all Strings.
     */
    public static String createSign(Map<String, Object> params){
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer stringBuffer = new StringBuffer();
        boolean isFirst = true;
        for(Object key : keys){
            if(isFirst)
                isFirst = false;
            else
                stringBuffer.append("&");
            stringBuffer.append(key).append("=");
            Object value = params.get(key);
            String valueStr = "";
            if(value != null){
                // A null value leaves just key=; otherwise, if the serialized text starts or ends
                // with a double quote, one quote is trimmed from that end, so a quoted string
                // enters the sign without its quotes and a lone quote becomes empty.
                valueStr = GsonUtil.beanToString(value);
                if(valueStr.startsWith("\"")){
                    valueStr = valueStr.length() > 1 ? valueStr.substring(1) : "";
                }
                if(valueStr.endsWith("\"")){
                    valueStr = valueStr.length() > 1 ? valueStr.substring(0,valueStr.length() - 1) : "";
                }

            }
            stringBuffer.append(valueStr);
        }
        return stringBuffer.toString();

    }

    /**
     * 添加通用参数
     * @return
     */
    public static MultipartBody.Builder initMultipartBody(){
        String version = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int version_code = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        // Returns the builder unbuilt so callers can add their own parts; unlike initFormBody it
        // carries no timestamp.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("version", version)
                .addFormDataPart("version_code", String.valueOf(version_code))
                .addFormDataPart("platform",platform)
                .addFormDataPart("Api_Version",apiVersion);
    }

    /**
     * 添加通用参数
     * @return
     */
    public static FormBody.Builder initFormBody(){
        String version = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int version_code = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        // The timestamp is taken when the builder is created, not when the request is sent.
        return new FormBody.Builder()
                .add("version", version)
                .add("version_code", String.valueOf(version_code))
                .add("platform",platform)
                .add("Api_Version",apiVersion)
                .add("timestamp", String.valueOf(System.currentTimeMillis()));
    }


    /**
     * 给通用参数添加到body
     *
     * @param param
     * @return
     */
    public static Map<String, Object> addCommonParamsForBody(Map param) {
        // A null map is replaced by a new one; otherwise the caller's map itself is changed and
        // returned, and existing entries under these four keys are overwritten.
        if (param == null) {
            param = new HashMap<>();
        }
        String version = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int version_code = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        String device_token = "";
        // Each value is a text/plain RequestBody; device_token is sent empty and platform is AM,
        // not the platform constant.
        RequestBody versionRequestBody = RequestBody.create(MediaType.parse("text/plain"), version);
        RequestBody versionCodeRequestBody = RequestBody.create(MediaType.parse("text/plain"), version_code + "");
        RequestBody pushTokenRequestBody = RequestBody.create(MediaType.parse("text/plain"), device_token);
        RequestBody platformRequestBody = RequestBody.create(MediaType.parse("text/plain"), "AM");
        param.put("version", versionRequestBody);
        param.put("version_code", versionCodeRequestBody);
        param.put("device_token", pushTokenRequestBody);
        param.put("platform", platformRequestBody);
        return param;
    }

}
