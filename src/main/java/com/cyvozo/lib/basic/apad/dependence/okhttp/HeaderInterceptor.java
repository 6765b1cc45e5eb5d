/*
 * Adds common headers and a signature to every outgoing request. intercept first derives a
 * parameter string. For GET it uses the URL query. Otherwise it uses the URL-decoded body, with
 * any sign pair cut out, or, for a JSON body, the body flattened into key=value pairs. It then
 * adds the user agent, cookie, token, API version, env, the RSA-encoded signature of that string,
 * device token, app version and platform, mostly taken from HeaderHelper, and passes the rebuilt
 * request down the chain.
 */
package com.cyvozo.lib.basic.apad.dependence.okhttp;

import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.StringUtils;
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
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String method = request.method();
        String queryString = "";
        if (method == "GET") {
            String url = request.url().url().toString();
            if (url != null && url.contains("?")) {
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    queryString = urlParts[1];
                }
            }
        } else {
            try {
                // The body is read through bodyToString, then decoded as UTF-8; if decoding
                // throws, queryString keeps its initial value.
                queryString = URLDecoder.decode(bodyToString(request.body()), "UTF-8");
            } catch (Exception e) {
            }
            StringBuilder sb = new StringBuilder();
            // For form-style bodies, keeps the text before "&sign=" plus every "&"-separated piece
            // after the sign value. "a=1&sign=xyz&b=2" becomes "a=1&b=2"; "a=1&sign=" splits to
            // one part, so the result is empty.
            if (queryString.contains("&sign=")) {
                String[] signParts = queryString.split("&sign=");
                if (signParts.length > 1) {
                    String[] afterSign = signParts[1].split("&");
                    sb.append(signParts[0]);
                    for (int i = 1; i < afterSign.length; i++) {
                        sb.append("&");
                        sb.append(afterSign[i]);
                    }
                }
                queryString = sb.toString();
            } else if (!queryString.contains("&")) {
                //body网络参数解析
                if (!TextUtils.isEmpty(queryString)) {
                    try {
                        // A body without "&" is parsed as JSON, and each key except sign becomes
                        // key=value joined by "&". {"a":1,"sign":"x"} gives "a=1". Pair order
                        // follows JSONObject key iteration, and a parse failure clears the string.
                        JSONObject json = new JSONObject(queryString);
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            //sign不用计算
                            if (key.equals("sign")) {
                                continue;
                            }
                            sb.append(String.valueOf(key));
                            sb.append("=");
                            sb.append(String.valueOf(json.getString(key)));
                            sb.append("&");
                        }
                        // Drops the trailing "&"; an object with only a sign key yields an empty
                        // string.
                        queryString = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        queryString = "";
                    }
                } else
                    queryString = "";
            }
        }
        /*
         * 添加公共请求要求文件信息
         * */
        requestBuilder.addHeader("User-Agent", "ZenveVio-AM");
        if (!StringUtils.isEmpty(HeaderHelper.getSessonId())) {
            // header() replaces any Cookie already on the request, and the else branch strips one
            // when no session id is stored.
            requestBuilder.header("Cookie", "sessionid=" + HeaderHelper.getSessonId());
        } else {
            requestBuilder.removeHeader("Cookie");
        }
        if (!StringUtils.isEmpty(HeaderHelper.getToken())) {
            requestBuilder.addHeader("accessToken", HeaderHelper.getToken());
        } else {
            requestBuilder.removeHeader("accessToken");
        }

        requestBuilder.addHeader("Api-Version", HeaderHelper.getApiVersion());
        if (!StringUtils.isEmpty(HeaderHelper.getEnv())) {
            requestBuilder.addHeader("env", HeaderHelper.getEnv());
        }

        // With no parameters, a millisecond timestamp string is signed instead. The sign header is
        // skipped if encoding returns empty, and all whitespace is removed so wrapped encoder
        // output forms one header value.
        String encrypt = RSA.encode(TextUtils.isEmpty(queryString) ? "timestamp=" + System.currentTimeMillis() : queryString);
        if (!TextUtils.isEmpty(encrypt)) {
            requestBuilder.addHeader("sign", encrypt.replaceAll("\\s*", ""));
        }

        // Sends whatever setDeviceToken last stored.
        requestBuilder.addHeader("deviceToken", HeaderHelper.getDeviceToken());
        requestBuilder.addHeader("version", HeaderHelper.getVersion());
        requestBuilder.addHeader("platform", "APad");
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body yields "", and
     * an IOException yields a fixed placeholder text. The buffer is closed in finally on every
     * path.
     */
    private static String bodyToString(final RequestBody request) {
        final Buffer buffer = new Buffer();
        try {
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        } finally {
            buffer.close();
        }
    }

}
