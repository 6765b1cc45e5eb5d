/*
 * Is an OkHttp interceptor that measures the requests ApmAgent.needTrackedNetwork selects and
 * reports each one as an ApmNetworkEvent. For a tracked URL it creates one event and, when the
 * chain exposes a ZmOkHttpEventListener, hands that event to the listener so phase timings are
 * written into the same object. It tags an untagged request with the event so later interceptors
 * can find it, then times chain.proceed. On a response it fills in status and sizes and sends the
 * serialized event through ZMTrackAgent.onEvent with code "110" and level "INFO". On an
 * IOException it maps the exception to a numeric status code and rethrows it; reporting happens
 * only on the path that returns a response.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmNetworkEvent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.net.ssl.SSLException;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class ApmInterceptor implements Interceptor {
    private static final String TAG = "ApmInterceptor";
    private OkHttpClient mClient;

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        mClient = okHttpClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d(TAG, "intercept: ");
        Request request = chain.request();
        String url = request.url().toString();
        // Untracked URLs pass straight through, with no event and no tag.
        if (!ApmAgent.needTrackedNetwork(url)) {
            return chain.proceed(request);
        }

        ApmNetworkEvent apmEvent = new ApmNetworkEvent();

        // Failing to reach the listener is printed and ignored; the request still proceeds and the
        // event just lacks listener timings.
        try {
            if (chain instanceof RealInterceptorChain) {
                EventListener listener = ((RealInterceptorChain) chain).eventListener();
                if (listener instanceof ZmOkHttpEventListener) {
                    ZmOkHttpEventListener eventListener = (ZmOkHttpEventListener) listener;
                    // callStart has already run and marked only the listener's previous event, so
                    // the call start the later timings subtract is marked here.
                    apmEvent.setCallStart(System.currentTimeMillis());
                    eventListener.setApmNetwork(apmEvent);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            // Only a request without a tag gets the event as its tag; a request that already has a
            // tag keeps it, so interceptors reading the tag will not see this event.
            if (request.tag() == null) {
                Request.Builder builder = request.newBuilder();
                builder.tag(apmEvent);
                request = builder.build();
            }

            apmEvent.setMethod(request.method());
            String schema = request.isHttps() ? "https" : "http";
            apmEvent.setProtocol(schema);
            apmEvent.setUrl(request.url().toString());
            apmEvent.setHttpLibType("okhttp");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Duration is measured around proceed only, so it covers the rest of the chain and the
            // network round trip in milliseconds.
            long start = System.currentTimeMillis();
            Log.d(TAG, "intercept: proceed, start");
            Response response = chain.proceed(request);
            Log.d(TAG, "intercept: proceed, stop");
            int code = response.code();
            Log.d(TAG, "intercept: code = " + code);

            int duration = (int) (System.currentTimeMillis() - start);
            apmEvent.setDuration(duration);
            apmEvent.setHttpStatusCode(code);
            apmEvent.setBytesSent(bytesSent(request));
            apmEvent.setBytesReceived(bytesReceive(response));
            // Any code other than 200, including 204 or 304, records the response message as the
            // error.
            if (code != 200) {
                apmEvent.setErrorMessage(response.message());
            }
            Log.d(TAG, "intercept: apmEvent: " + apmEvent);
            HashMap<String, String> message = new HashMap<>();
            message.put("message", ZMTrackerConfig.getInstance().objToString(apmEvent));
            message.put("code", "110");
            message.put("level", "INFO");
            ZMTrackAgent.onEvent("", message);
            return response;
        } catch (IOException e) {
            setErrorCodeFromException(apmEvent, e);
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * 请求内容大小
     */
    private long bytesSent(Request request) {
        long forwardBytes = 0;
        try {
            if (request != null && request.body() != null) {
                forwardBytes = request.body().contentLength();
            }
        } catch (Throwable e) {
        }
        return forwardBytes;
    }

    /**
     * 返回内容大小
     */
    private long bytesReceive(Response response) {
        // Same as bytesSent but for the response body, so a chunked response with unknown length
        // gives -1.
        long backwardBytes = 0;
        try {
            if (response != null && response.body() != null) {
                backwardBytes = response.body().contentLength();
            }
        } catch (Throwable e) {
        }
        return backwardBytes;
    }


    /**
     * Records e.toString() as the message, then picks a code in order: a connection-reset
     * SocketException gives 411, an ftruncate ENOENT message gives 517, then UnknownHost 901,
     * SocketTimeout 903, Connect 902, MalformedURL 900, SSL 908, and anything else -1. Example: a
     * SocketTimeoutException does not match either message test, so it falls through to the type
     * checks and gets 903.
     */
    public static void setErrorCodeFromException(ApmNetworkEvent apmEvent, Exception e) {
        apmEvent.setErrorMessage(e.toString());
        if (e instanceof IOException) {
            if (isSocketECONNRESET(e)) {
                apmEvent.setHttpStatusCode(411);
                return;
            } else if (e.getMessage() != null && e.getMessage().contains("ftruncate failed: ENOENT (No such file or directory)")) {
                apmEvent.setHttpStatusCode(517);
                return;
            }
        }
        if (e instanceof UnknownHostException) {
            apmEvent.setHttpStatusCode(901);
        } else if (e instanceof SocketTimeoutException) {
            apmEvent.setHttpStatusCode(903);
        } else if (e instanceof ConnectException) {
            apmEvent.setHttpStatusCode(902);
        } else if (e instanceof MalformedURLException) {
            apmEvent.setHttpStatusCode(900);
        } else if (e instanceof SSLException) {
            apmEvent.setHttpStatusCode(908);
        } else
            apmEvent.setHttpStatusCode(-1);
    }

    /**
     * True only for a SocketException whose message contains the ECONNRESET text; a null message
     * throws inside the try and gives false.
     */
    public static boolean isSocketECONNRESET(Exception e) {
        boolean isECONNRESET = false;
        try {
            if (e == null)
                return false;
            if (e instanceof SocketException && e.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                isECONNRESET = true;
            }
        } catch (Exception ignored) {
        }
        return isECONNRESET;
    }
}
