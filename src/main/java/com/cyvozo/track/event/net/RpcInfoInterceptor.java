/*
 * OkHttp interceptor that adds extra headers to outgoing requests and reports failed calls as RPC
 * tracking events. intercept() first adds a JSON trace header for URLs matching the constructor's
 * list, then fixed app headers for the tracker's own server, then a random search tag for URLs
 * listed in the APM config, and proceeds. A thrown exception is reported unless the target is the
 * tracker server, and is then rethrown; a non-200 response is reported when its host matches the
 * domain list and it is not the tracker server. trackRpcEvent builds a ZMTrackerRpc, attaches
 * request and response bodies only when they are short plain text, and passes it to
 * InternalTrack.trackRpc.
 */
package com.cyvozo.track.event.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.model.ZMTrackerRpc;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * 类说明：RPC信息拦截器 <br>
 */
public class RpcInfoInterceptor implements Interceptor {

    private static final String TAG = "RpcInfoInterceptor";
    /**
     * Exclusive upper bound in bytes: a body is captured only when its declared length is between
     * 1 and 1023.
     */
    private static final int RPC_MAX_LENGTH = 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Header that carries a new random UUID on each request whose URL is in the APM search-tag
     * list.
     */
    public static final String ZM_APM_SEARCH_TAG_HEADER = "Search-Tag";

    /**
     * Header whose value is a JSON object built from the keys below; each key string becomes a
     * JSON property name.
     */
    private static final String ZM_TRACE_HEADER = "zm-trace";
    private static final String ZM_TRACE_HEADER_USER_ID = "user_id";
    private static final String ZM_TRACE_HEADER_DEVICE_ID = "device_id";
    private static final String ZM_TRACE_HEADER_APP_ID = "app_id";
    private static final String ZM_TRACE_HEADER_TIME = "time";
    private static final String ZM_TRACE_HEADER_COUNT = "count";
    private static final String ZM_TRACE_HEADER_PAGE_ID = "page_id";
    private static final String ZM_TRACE_HEADER_PAGE_UUID = "page_uuid";

    /**
     * Hosts whose non-200 responses are reported; the test is a substring match on the host, so
     * any host containing one of these strings counts.
     */
    private static final String[] sZmDomains = {
            "site01.example", "site02.example", "site03.example", "site04.example", "site05.example", "site06.example"
            , "site07.example", "site08.example", "site09.example", "site10.example"
            , "site11.example", "site12.example", "site13.example", "site14.example", "site15.example"
            , "site16.example", "site17.example", "site18.example", "site19.example", "site20.example"
            , "site21.example", "site22.example", "site23.example", "site24.example", "site25.example", "site26.example"
            , "site27.example", "site28.example", "site29.example", "site30.example", "site31.example", "site32.example"
            , "site33.example", "site34.example", "site35.example", "site36.example", "site37.example", "site38.example"
            , "site39.example", "site40.example", "site41.example", "site42.example"
    };

    /**
     * Any URL containing one of these prefixes is treated as the tracker server: it gets the app
     * headers and its failures are never reported.
     */
    private static final String ZM_SERVER_FAT_NO_SLASH = "https://i-test.site12.example/tracker";
    private static final String ZM_SERVER_UAT_NO_SLASH = "https://i.uat.site29.example/tracker";
    private static final String ZM_SERVER_PRD_NO_SLASH = "https://i.site12.example/tracker";

    /**
     * URL fragments that select which requests get the trace header; null, as left by the
     * no-argument constructor, means no request does.
     */
    private String[] mTrackUrls = null;

    public RpcInfoInterceptor() {

    }

    public RpcInfoInterceptor(String[] trackUrls) {
        mTrackUrls = trackUrls;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Taken before any header work, so the reported execTime covers the whole intercept
        // including the downstream chain.
        long startTime= ServerTimestampManager.getInstance().getClientTime();
        Request request = chain.request();
        Response response;
        try {
            // 如果url在需要trace的列表中，则添加请求头
            if (isNeededTraceHeader(request)) {
                // 增加http请求头，用于关联后端traceID
                request = addZMBackendTraceHeader(request);
            }
            // 如果是中台server，添加必要header
            if (isTrackServer(request.url().toString())) {
                request = addZMSlbNginxHeader(request);
            }
            // APM需要判断是否需要添加 searchTag
            if (isApmSearchTag(request)) {
               request = addSearchTagHeader(request);
            }
            // Only the final decorated request is sent; each helper returns the request unchanged
            // when it fails internally, so header work never stops the call.
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception there is no response, so the event carries the exception class name
            // as its code and its toString as its message; the exception is then rethrown so the
            // caller still sees the original failure.
            if (!isTrackServer(request.url().toString())) {
                trackRpcEvent(request, null, startTime, e.getClass().getName(), e.toString());
            }
            throw e;
        }

        // 非200状态码，过滤埋点服务器，上报Tracker
        try {
            // Any code other than exactly 200 is reported, including other 2xx codes such as 204;
            // unlike the exception path, the host must also match the domain list.
            int responseCode = response.code();
            if (responseCode != 200 && !isTrackServer(request.url().toString())
                    && isZmDomain(request.url().host())) {
                // Reporting errors are swallowed here so the response is always returned to the
                // caller.
                trackRpcEvent(request, response, startTime, String.valueOf(responseCode), null);
            }
        } catch (Exception e) {
            //
        }
        return response;
    }

    /**
     * 判断是否需要添加 search tag
     *
     * APM 配置中的部分 url 需要加 search tag
     * @return 是则返回true
     */
    private boolean isApmSearchTag(Request request) {
        // Substring match of the full URL against each configured entry; no APM config or no list
        // means no tag.
        if (ApmAgent.getApmConfig() != null) {
            List<String> stagUrls = ApmAgent.getApmConfig().getStagUrls();
            if (stagUrls != null) {
                String url = request.url().toString();
                for (String stagUrl : stagUrls) {
                    if (url.contains(stagUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 给请求加 APM 的 search tag
     *
     * @return 加 tag 后的 request
     */
    private Request addSearchTagHeader(Request request) {
        try {
            // A fresh UUID per request; header() replaces any existing Search-Tag value rather
            // than adding a second one.
            String searchTag = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(searchTag)) {
                request = request.newBuilder()
                        .header(ZM_APM_SEARCH_TAG_HEADER, searchTag)
                        .build();
            }
        } catch (Throwable ignore) {
            //
        }
        return request;
    }

    /**
     * 判断当前request是否需要添加trace协议头
     * @param request http请求
     * @return 是否需要添加
     */
    private boolean isNeededTraceHeader(Request request) {
        try {
            // Matches against the full URL string, scheme and query included, so a fragment
            // matches any URL that contains it anywhere.
            if (mTrackUrls != null) {
                String url = request.url().toString();
                for (String trackUrl : mTrackUrls) {
                    if (url.contains(trackUrl)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            //
        }
        return false;
    }

    /**
     * 增加ZM埋点关联后台的协议头
     *
     * @param request 原Request
     * @return 添加后的Request
     */
    private Request addZMBackendTraceHeader(Request request) {
        try {
            // Builds an object such as {"user_id":…, "device_id":…, "app_id":…, "time":"<millis>",
            // "count":<n>, "page_id":…, "page_uuid":…}; time is added as a string while count is
            // added as a number.
            ZMTrackerConfig tConfig = ZMTrackerConfig.getInstance();

            // trace信息已经在tracker module中准备好
            JsonObject traceRootJsonObject = new JsonObject();
            // 追加人员ID
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_USER_ID, tConfig.trackUserId());
            // 添加设备ID
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_DEVICE_ID, tConfig.trackDeviceId());
            // 设置业务ID
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_APP_ID, tConfig.trackAppId());
            // 添加当前埋点请求的时间戳
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_TIME,
                    String.valueOf(ServerTimestampManager.getInstance().getClientTime()));
            // 追加埋点counter
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_COUNT,
                    Integer.valueOf(tConfig.trackCounter()));
            // 追加页面ID
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_PAGE_ID, tConfig.trackPageID());
            // 追加页面UUID
            traceRootJsonObject.addProperty(ZM_TRACE_HEADER_PAGE_UUID, tConfig.trackPageUUID());

            String traceHeaderValue = null;
            try {
                traceHeaderValue = traceRootJsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // addHeader appends, so a request that already carries this header ends up with two of
            // them.
            if (!TextUtils.isEmpty(traceHeaderValue)) {
                request = request.newBuilder().addHeader(ZM_TRACE_HEADER, traceHeaderValue).build();
            }
        } catch (Throwable ignore) {
            //
        }
        // Any failure while building the header leaves the original request untouched.
        return request;
    }

    /**
     * 添加中台Nginx必须的协议头
     *
     * @param request http请求
     * @return 添加后的请求
     */
    private Request addZMSlbNginxHeader(Request request) {
        try {
            // Fixed headers added for the tracker server: app id, platform, app version and a
            // constant tv value; addHeader appends rather than replaces.
            request = request.newBuilder()
                    .addHeader("aid", ZMTrackerConfig.getInstance().trackAppId())
                    .addHeader("csrc", "Android")
                    .addHeader("appv", ZMTrackerConfig.getInstance().trackAppVersion())
                    .addHeader("tv", "1.3.6")
                    .build();
        } catch (Exception e) {
            //
        }
        return request;
    }

    private boolean isNotNeedTrackCode(String url, int responseCode) {
        return isTrackServer(url) && responseCode == 417;
    }

    private boolean isZmDomain(String host) {
        // Substring test on the host; OkHttp's HttpUrl.host() does not return null, so no null
        // check is needed.
        for (String zmDomain : sZmDomains) {
            if (host.contains(zmDomain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only failures reach here, so exception is always set to true; the message prefers the
     * explicit text from the exception path and otherwise falls back to the HTTP reason phrase.
     */
    private void trackRpcEvent(@NonNull Request request, Response response, long startTime, @NonNull String code, String message) {
        try {
            ZLog.d(TAG, "trackRpcEvent, code = " + code);
            ZMTrackerRpc rpc = new ZMTrackerRpc();
            rpc.startTime = startTime;
            // Measured when the event is built, so for the response path it runs until the
            // response headers arrived and this method started.
            rpc.execTime = ServerTimestampManager.getInstance().getClientTime() - startTime;
            rpc.exception = true;
            rpc.code = code;
            if (!TextUtils.isEmpty(message)) {
                rpc.message = message;
            } else if (response != null && !TextUtils.isEmpty(response.message())) {
                rpc.message = response.message();
            }

            rpc.protocol = request.url().scheme();
            rpc.invokeId = request.url().toString();
            if (rpc.invokeId.contains("?")) {
                rpc.invokeId = rpc.invokeId.split("\\?")[0];
                rpc.query = request.url().encodedPath() + "?" + request.url().encodedQuery();
            }

            try {
                RequestBody requestBody = request.body();
                // Captured only when the declared length is 1 to 1023 bytes and the encoding is
                // absent, identity or gzip; an unknown length of -1 is skipped. The body is
                // written into a separate Buffer for reading here.
                if (requestBody != null && requestBody.contentLength() > 0 && requestBody.contentLength() < RPC_MAX_LENGTH && !bodyHasUnknownEncoding(request.headers())) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    boolean charsetOk = true;
                    if (contentType != null) {
                        try {
                            // Returns the declared charset, or UTF-8 when none is declared; an
                            // unsupported declared charset throws and turns capture off.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            charsetOk = false;
                        }
                    }
                    if (charset == null) {
                        charset = UTF8;
                    }
                    if (charsetOk && isPlaintext(buffer)) {
                        rpc.requestModel = buffer.readString(charset);
                    }
                }
            } catch (Exception ignore) {
            }

            try {
                // hasBody is false for HEAD requests and for bodiless statuses such as 204 and
                // 304; bodies in other encodings are left alone.
                if (response != null && HttpHeaders.hasBody(response) && !bodyHasUnknownEncoding(response.headers())) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        long contentLength = responseBody.contentLength();
                        BufferedSource source = responseBody.source();
                        // Loads the whole body into the source's buffer without consuming it, so
                        // the caller can still read the response afterwards.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();
                        GzipSource gzippedResponseBody = null;
                        try {
                            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                                // Gzip is decoded from a clone of the buffer, so the caller's
                                // compressed bytes stay unread in the original.
                                gzippedResponseBody = new GzipSource(buffer.clone());
                                buffer = new Buffer();
                                buffer.writeAll(gzippedResponseBody);
                            }

                        } finally {
                            if (gzippedResponseBody != null) {
                                Util.closeQuietly(gzippedResponseBody);
                            }
                        }
                        Charset charset = UTF8;
                        MediaType contentType = responseBody.contentType();
                        boolean charsetOK = true;
                        if (contentType != null) {
                            try {
                                charset = contentType.charset(UTF8);
                            } catch (UnsupportedCharsetException e) {
                                charsetOK = false;
                            }
                        }
                        if (charset == null) {
                            charset = UTF8;
                        }
                        // contentLength is the declared length from before any gzip decoding, and
                        // -1 for an unknown length blocks capture; reading from a clone keeps the
                        // shared buffer intact.
                        if (contentLength > 0 && contentLength < RPC_MAX_LENGTH && charsetOK && isPlaintext(buffer)) {
                            // Tracker 对于过大并且是非文本格式的body，不进行剪切，完全跳过；
                            // 设置body大小小于 1KB 时保留，如果body过大则只保留url和code，不上传body内容
                            rpc.responseModel = buffer.clone().readString(charset);
                        }
                    }
                }

            } catch (Exception ignore) {
            }
            // 发送RPC事件
            InternalTrack.trackRpc(rpc);
            // Logs the extra time spent building and sending the event: total elapsed time minus
            // execTime.
            ZLog.d(TAG, "trackRpcEvent, interceptor cost time: " + (ServerTimestampManager.getInstance().getClientTime() - startTime - rpc.execTime));
        } catch (Exception ignore) {
        }

    }

    /**
     * 判断缓存内容是否为纯文本
     * @param buffer 缓存内容
     * @return 是则返回true
     */
    private boolean isPlaintext(Buffer buffer) {
        // Inspects at most the first 64 bytes and up to 16 code points; any control character
        // other than whitespace marks the data as binary. A JSON body passes, a buffer starting
        // with byte 0x00 fails, and an empty buffer passes.
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);

            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Reached when a multi-byte UTF-8 character is cut off, which also happens when one
            // straddles the 64-byte limit.
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * 判断body体内容是否为无法识别的编码
     *
     * @param headers 协议头部
     * @return 无法识别的编码返回true
     */
    private boolean bodyHasUnknownEncoding(Headers headers) {
        // A missing header, identity or gzip, in any letter case, count as known; any other value,
        // such as br or deflate, counts as unknown.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * 判断当前url是否为tracker中台
     * @param url url地址
     * @return 是则返回true
     */
    private boolean isTrackServer(String url) {
        // Null-safe substring check against the three tracker server prefixes.
        return null != url && (url.contains(ZM_SERVER_FAT_NO_SLASH) || url.contains(ZM_SERVER_UAT_NO_SLASH) || url.contains(ZM_SERVER_PRD_NO_SLASH));
    }
}
