/*
 * Signs each outgoing OkHttp request. The request's parameters are gathered as one string: the
 * query of a GET, otherwise the URL-decoded body. Any existing sign value is removed from that
 * string, and a JSON object body is flattened to key=value pairs. Headers are then rewritten from
 * the static HeaderParams values, a timestamp is added to both the headers and the string, and the
 * output of RSA.encode on that string is sent in the sign header.
 */
package com.zenvevio.lib.core.okhttp.interceptors;

import android.text.TextUtils;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.lib.basic.utils.encrypt.RSA;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        LogUtils.d("Response from: HeaderInterceptor=");

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        //请求方法
        String method = request.method();
        //请求参数
        String params = "";
        if ("GET".equalsIgnoreCase(method)) {
            if (request.url() != null) {
                // Params is the text after the first '?', up to any second '?'; a URL with no
                // query leaves it empty.
                String url = request.url().url().toString();
                if(url.contains("?")){
                    String[] strTempArray0 = url.split("\\?");
                    if(strTempArray0.length > 1){
                        params = strTempArray0[1];
                    }
                }
            }
        } else {
            try {
                params = URLDecoder.decode(bodyToString(request.body()), "UTF-8");
            } catch (Exception e) {

            }
        }

        //去掉传到服务端的sign
        StringBuilder sb = new StringBuilder();
        // A JSON array body is signed whole behind an arraySign= prefix.
        if(params.startsWith("[")){
            params = "arraySign=" + params;
        }else if(params.contains("&sign=")){
            // Drops the sign pair and keeps the rest: "a=1&sign=xyz&b=2" splits into "a=1" and
            // "xyz&b=2", the second split discards "xyz", and params becomes "a=1&b=2"; with sign
            // last, "a=1&sign=xyz" becomes "a=1".
            String[] strTempArray = params.split("&sign=");
            if(strTempArray.length > 1){
                String[] strTempArray2 = strTempArray[1].split("&");
                sb.append(strTempArray[0]);
                for(int i =1;i<strTempArray2.length;i++){
                    sb.append("&");
                    sb.append(strTempArray2[i]);
                }
            }
            params = sb.toString();
        }else if(!params.contains("&") && !(params.contains("=") && !params.trim().startsWith("{"))){
            if(!TextUtils.isEmpty(params)){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if(key.equals("sign")){
                            continue;
                        }
                        sb.append(String.valueOf(key)).append("=").append(String.valueOf(jsonObject.getString(key))).append("&");
                    }
                    params = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that isn't a JSON object is signed as an empty string.
                    params = "";
                }
            }else{
                params = "";
            }
        }


        //删除一些不需要传到网络服务器的Header
        requestBuilder.removeHeader("env");
        // header() replaces any value the caller set, and removal keeps a caller value from going
        // out when the shared value is empty; each header below follows this pattern.
        if(!StringUtils.isEmpty(HeaderParams.mDeviceToken)){
            requestBuilder.header("deviceToken", HeaderParams.mDeviceToken);
        }else {
            requestBuilder.removeHeader("deviceToken");
        }

        String appVersionName = PackageUtils.getAppVersionName(Utils.getContext());
        if(!StringUtils.isEmpty(appVersionName)){
            requestBuilder.header("version", appVersionName);

        }else {
            requestBuilder.removeHeader("version");
        }

        if(!StringUtils.isEmpty(HeaderParams.mSessionId)){
            requestBuilder.header("Cookie", "sessionid=" + HeaderParams.mSessionId);
        }else {
            requestBuilder.removeHeader("Cookie");
        }

        if(!StringUtils.isEmpty(HeaderParams.mApiVersion)){
            requestBuilder.header("Api-Version", HeaderParams.mApiVersion);
        }else {
            requestBuilder.removeHeader("Api-Version");
        }

        if(!StringUtils.isEmpty(HeaderParams.mAccessToken)){
            requestBuilder.header("accessToken", HeaderParams.mAccessToken);
        }else {
            requestBuilder.removeHeader("accessToken");
        }

        requestBuilder.header("timestamp", String.valueOf(System.currentTimeMillis()));
        // Skipped when the text "timestamp" appears anywhere in params; empty params becomes
        // "&timestamp=<millis>".
        if(!params.contains("timestamp")){
            params = params + "&timestamp=" + System.currentTimeMillis();
        }

        if(!StringUtils.isEmpty(HeaderParams.mPlatform)){
            requestBuilder.header("platform", HeaderParams.mPlatform);
        }else {
            requestBuilder.removeHeader("platform");
        }

        //对参数签名
        String en = RSA.encode(params);
        // Whitespace is stripped from the encoded value; a null or empty result gives an empty
        // sign header.
        if(en != null){
            en = en.replaceAll("\\s*", "");
        }

        requestBuilder.header("sign", TextUtils.isEmpty(en) ? "" : en);

        //添加Header
        request = requestBuilder.build();

        return chain.proceed(request);
    }

    /**
     * A null body yields an empty string, and the buffer is closed in every case.
     */
    private static String bodyToString(final RequestBody request){
        final Buffer buffer = new Buffer();
        try {
            if (request == null)
                return "";

            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        } finally {
            buffer.close();
        }
    }
}
