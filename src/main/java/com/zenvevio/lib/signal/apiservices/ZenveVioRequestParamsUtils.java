/*
 * Builds the common request parameters: app version name and code, push registration ID and the
 * platform tag. It offers three shapes: merged into a form-field map, merged as plain-text
 * RequestBody values, or placed in a fresh map and appended to a URL as an encoded query string.
 */
package com.zenvevio.lib.signal.apiservices;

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
     * 给请求参数添加公有部分
     */
    public static Map<String,Object> addCommonParams(Context context,Map params){
        // A null map is replaced by a new HashMap, so callers must use the returned map. A
        // non-null map is changed in place, and existing keys with these names are overwritten.
        if(params == null){
            params = new HashMap<String,Object>();
        }
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        String platform = "AM";
        params.put("version",version);
        // Stored as an Integer here, but as a String in getCommonParamsMap.
        params.put("version_code",version_code);
        params.put("device_token",device_token);
        params.put("platform",platform);
        // Api_Version is added only in this variant.
        params.put("Api_Version","3.0.0");
        return params;
    }

    /**
     * 给请求参数添加公有部分
     */
    public static Map<String,Object> addCommonParamsForBody(Context context,Map params){
        if(params == null){
            params = new HashMap<String,Object>();
        }
        // Each value is wrapped as a text/plain RequestBody rather than a raw value.
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), PackageUtils.getAppVersionName(context));
        RequestBody version_code = RequestBody.create(MediaType.parse("text/plain"), PackageUtils.getAppVersionCode(context)+"");
        RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"), PushAgent.getInstance(context).getRegistrationId());
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "AM");

        params.put("version",version);
        params.put("version_code",version_code);
        params.put("device_token",device_token);
        params.put("platform",platform);
        return params;
    }


        /***
         * 将map集合的键值对转化成：key1=value1&key2=value2 的形式
         * @param parameterMap 需要转化的键值对集合
         * @return 字符串
         */
        public static String paramstoString(Map<String,Object> parameterMap) {
            if (null == parameterMap || parameterMap.isEmpty()) {
                return "";
            }
            String params = "";
            String paramsEncoding = "UTF-8";
            StringBuilder encodedParams = new StringBuilder();
            try{
                // Entries come out in the map's iteration order. For example, {a=1, b="x y"} gives
                // "a=1&b=x+y", since URLEncoder turns spaces into '+'.
                for(Map.Entry<String,Object> entry : parameterMap.entrySet()){
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    // String.valueOf turns a null value into the text "null".
                    encodedParams.append(URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
                    encodedParams.append('&');
                }
                // Drops the trailing '&'. The empty check above guarantees at least one entry was
                // written.
                encodedParams.replace(encodedParams.length()-1,encodedParams.length(),"");
                params = encodedParams.toString();
            } catch(UnsupportedEncodingException uee){
                // UTF-8 is a standard charset on every Java platform, so this branch is not
                // reached in practice.
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
            return params;
        }

    /***
     * 将原始的url和需要拼接的键值对组装成完整的url
     * @param url 原始url
     * @param parame 需要拼接的键值对组
     * @return 生成的新url
     */
    public static String urlBuilder(String url,Map<String,Object> parame){
        String newUrl = "";
        // A "?" is always added. A null or empty map therefore yields, for example, "path?".
        newUrl = url+"?"+paramstoString(parame);
        return newUrl;
    }


    public static Map<String,Object> getCommonParamsMap(Context context) {
        Map<String,Object> commonParams = new HashMap<>();
        String version = PackageUtils.getAppVersionName(context);
        int version_code = PackageUtils.getAppVersionCode(context);
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        String platform = "AM";
        commonParams.put("version",version);
        // The version code is kept as a String here so every value is text when put in the query.
        commonParams.put("version_code",version_code+"");
        commonParams.put("device_token",device_token);
        commonParams.put("platform",platform);

        return commonParams;
    }


    /**
     * For example, "path" becomes
     * "path?version=...&version_code=...&device_token=...&platform=AM".
     */
    public static String urlAddCommonParams(Context context,String url) {
        return urlBuilder(url,getCommonParamsMap(context));
    }
}
