/*
 * Times each stage of one OkHttp call and reports the results as a single network event. Every
 * callback first forwards to the wrapped listener, then stamps a start time or computes a duration
 * on the shared event object. A start stamp written by one callback is read back by a later one,
 * so the results depend on OkHttp firing its callbacks in their usual order. When the call ends or
 * fails, the total time and derived times are filled in, any failure is mapped to a numeric code,
 * and the event is handed to the agent. The nested factory decides for each call whether to wrap
 * the listener at all.
 */
package com.cyvozo.track.event.apm.network;

import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmNetworkEvent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp3的事件监听结构：<br>
 *      ↓call↑ callStart/callEnd/callFailed<br>
 *      ↓dns↑ dnsStart/dnsEnd<br>
 *      ↓connect↑ connectStart/connectFailed/connectEnd<br>
 *      ↓connection↑ connectionAcquired/connectionReleased<br>
 *      ↓request↑ requestHeadersStart/requestHeadersEnd -> requestBody
 *      Start/requestBodyEnd<br>
 *      ↓response↑ responseHeadersStart/responseHeadersEnd -> responseBody
 *      Start/responseBodyEnd<br>
 * <p>
 */
public class ZmOkHttpEventListener extends EventListener {

    private static final String TAG = "ZmOkHttpEventListener";

    /**
     * Receives every callback before any metric is recorded; it is called without a null check, so
     * it must not be null.
     */
    private EventListener mDelegateEventListener;

    /**
     * Event filled in across the callbacks of this one call; every write checks for null because
     * setApmNetwork may replace it with null, which turns all recording off.
     */
    private ApmNetworkEvent mApmNetwork;

    public ZmOkHttpEventListener(EventListener listener) {
        this.mDelegateEventListener = listener;
        mApmNetwork = new ApmNetworkEvent();
    }

    /**
     * Replaces the event being filled in; set it before callStart, since an event swapped mid-call
     * lacks the earlier start stamps.
     */
    public void setApmNetwork(ApmNetworkEvent apmNetwork) {
        mApmNetwork = apmNetwork;
    }

    @Override
    public void callStart(Call call) {
        mDelegateEventListener.callStart(call);
        ZLog.d(TAG, "callStart: caaId = ");
        // Guarded so that a failure while reading the request is logged instead of propagating out
        // of the listener into the call.
        try {
            if (mApmNetwork != null) {
                // Start stamp that dnsStart and handleCallResult both subtract from.
                mApmNetwork.setCallStart(System.currentTimeMillis());
                Request request = call.request();
                mApmNetwork.setMethod(request.method());
                mApmNetwork.setProtocol(request.isHttps() ? "https" : "http");
                mApmNetwork.setUrl(request.url().toString());
                mApmNetwork.setHttpLibType("okhttp");
            }
        } catch (Throwable tr) {
            ZLog.d(TAG, "callStart: " + tr.toString());
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mDelegateEventListener.dnsStart(call, domainName);
        ZLog.d(TAG, "dnsStart: ");
        if (mApmNetwork != null) {
            // Time from call start until DNS begins, e.g. callStart at 1000 ms and dnsStart at
            // 1030 ms gives 30. It is set only when OkHttp fires dnsStart for this call, and the
            // long difference is cast to int.
            mApmNetwork.setLocalQueueTime((int) (System.currentTimeMillis() - mApmNetwork.getCallStart()));
            mApmNetwork.setDnsStart(System.currentTimeMillis());
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        mDelegateEventListener.dnsEnd(call, domainName, inetAddressList);
        ZLog.d(TAG, "dnsEnd: ");
        if (mApmNetwork != null) {
            // DNS duration, measured against the stamp written in dnsStart.
            mApmNetwork.setDnsTime((int) (System.currentTimeMillis() - mApmNetwork.getDnsStart()));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        mDelegateEventListener.connectStart(call, inetSocketAddress, proxy);
        ZLog.d(TAG, "connectStart: inetSocketAddress = " + inetSocketAddress);
        // getAddress() can be null for an unresolved address, so the host name is logged instead.
        InetAddress address = inetSocketAddress.getAddress();
        Log.d(TAG, "connectStart: address = " + (address != null ? address.getHostAddress() : inetSocketAddress.getHostName()));
        Log.d(TAG, "connectStart: port = " + inetSocketAddress.getPort());
    }

    @Override
    public void secureConnectStart(Call call) {
        mDelegateEventListener.secureConnectStart(call);
        ZLog.d(TAG, "secureConnectStart: ");
        if (mApmNetwork != null) {
            mApmNetwork.setSslStart(System.currentTimeMillis());
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        mDelegateEventListener.secureConnectEnd(call, handshake);
        ZLog.d(TAG, "secureConnectEnd: ");
        if (mApmNetwork != null) {
            // TLS handshake time, paired with the stamp from secureConnectStart; for a plain http
            // connection neither callback fires and the value is never set.
            mApmNetwork.setSslTime((int) (System.currentTimeMillis() - mApmNetwork.getSslStart()));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        mDelegateEventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
        ZLog.d(TAG, "connectEnd: inetSocketAddress = " + inetSocketAddress);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        mDelegateEventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        ZLog.d(TAG, "connectFailed: ");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        mDelegateEventListener.connectionAcquired(call, connection);
        ZLog.d(TAG, "connectionAcquired: connection = " + connection.socket());
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        mDelegateEventListener.connectionReleased(call, connection);
        ZLog.d(TAG, "connectionReleased: socket = " + connection.socket());
    }

    @Override
    public void requestHeadersStart(Call call) {
        mDelegateEventListener.requestHeadersStart(call);
        ZLog.d(TAG, "requestHeadersStart: ");
        if (mApmNetwork != null) {
            // Marks when the request starts going out; responseBodyStart subtracts it to get the
            // time to the first response data.
            mApmNetwork.setFirstPackageStart(System.currentTimeMillis());
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        mDelegateEventListener.requestHeadersEnd(call, request);
        ZLog.d(TAG, "requestHeadersEnd: ");
        if (mApmNetwork != null) {
            try {
                Headers headers = request.headers();
                int count = headers.size();
                ZLog.d(TAG, "requestHeadersStart: count = " + count);
                // Checks every header instead of stopping at the first match, so with repeated
                // Search-Tag headers the last non-empty value is kept; names match regardless of
                // case.
                for (int i = 0; i < count; i++) {
                    String name = headers.name(i);
                    ZLog.d(TAG, "requestHeadersStart: name = " + name);
                    if ("Search-Tag".equalsIgnoreCase(name)) {
                        String value = headers.value(i);
                        ZLog.d(TAG, "requestHeadersStart: value = " + value);
                        if (!TextUtils.isEmpty(value)) {
                            mApmNetwork.setSearchTag(value);
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        mDelegateEventListener.requestBodyStart(call);
        ZLog.d(TAG, "requestBodyStart: ");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        mDelegateEventListener.requestBodyEnd(call, byteCount);
        ZLog.d(TAG, "requestBodyEnd: byteCount = " + byteCount);
        if (mApmNetwork != null) {
            // Bytes written for the request body; for a request without a body this callback does
            // not fire and the value stays unset.
            mApmNetwork.setBytesSent(byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        mDelegateEventListener.responseHeadersStart(call);
        ZLog.d(TAG, "responseHeadersStart: ");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        mDelegateEventListener.responseHeadersEnd(call, response);
        ZLog.d(TAG, "responseHeadersEnd: response.code = " + response.code());
        if (mApmNetwork != null) {
            // Real HTTP status; if the call later fails, setErrorCodeFromException overwrites it
            // with its own code.
            mApmNetwork.setHttpStatusCode(response.code());
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        mDelegateEventListener.responseBodyStart(call);
        ZLog.d(TAG, "responseBodyStart: ");
        if (mApmNetwork != null) {
            // Time to first response data, e.g. request headers started at 2000 ms and the
            // response body at 2250 ms gives 250.
            mApmNetwork.setFirstPacketTime((int) (System.currentTimeMillis() - mApmNetwork.getFirstPackageStart()));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        mDelegateEventListener.responseBodyEnd(call, byteCount);
        ZLog.d(TAG, "responseBodyEnd: byteCount = " + byteCount);
        if (mApmNetwork != null) {
            mApmNetwork.setBytesReceived(byteCount);
        }
    }

    @Override
    public void callEnd(Call call) {
        mDelegateEventListener.callEnd(call);
        ZLog.d(TAG, "callEnd: ");
        // A null exception marks success, so no error code is set.
        handleCallResult(call, null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        mDelegateEventListener.callFailed(call, ioe);
        ZLog.d(TAG, "callFailed: " + ioe.toString());
        handleCallResult(call, ioe);
    }

    private void handleCallResult(Call call, IOException ioe) {
        try {
            if (mApmNetwork != null) {
                // Total time since the stamp written in callStart.
                mApmNetwork.setDuration((int) (System.currentTimeMillis() - mApmNetwork.getCallStart()));
                // Time spent neither queuing nor waiting for the first response data, e.g.
                // duration 800, queue 30 and first packet 250 give 520; a phase whose callback
                // never fired contributes whatever value the event already holds.
                mApmNetwork.setRemainPackageTime(mApmNetwork.getDuration() - mApmNetwork.getLocalQueueTime() - mApmNetwork.getFirstPacketTime());
                if (ioe != null) {
                    setErrorCodeFromException(mApmNetwork, ioe);
                }
                // Reported on success and failure alike, once per call, since OkHttp ends a call
                // with either callEnd or callFailed.
                trackApmNetWorkEvent();
            } else {
                ZLog.d(TAG, "handleCallResult: mApmNetwork is null.");
            }
        } catch (Throwable tr) {
            ZLog.d(TAG, "handleCallResult: " + tr.toString());
        }
    }

    private void trackApmNetWorkEvent() {
        if (mApmNetwork != null) {
            Log.d(TAG, "trackApmNetWorkEvent: ApmNetworkEvent: " + mApmNetwork);
            ApmAgent.trackApmEvent(mApmNetwork);
        }
    }

    /**
     * Maps an exception to a numeric code stored in the status-code field, after always recording
     * the exception text as the message. Message patterns are checked before types, so a
     * ConnectException, which is a SocketException, carrying the connection-reset text gets 411
     * rather than 902. Anything unmatched gets -1.
     */
    public static void setErrorCodeFromException(ApmNetworkEvent networkEvent, Exception ex) {

        networkEvent.setErrorMessage(ex.toString());

        if (ex instanceof IOException) {
            if (isSocketECONNRESET(ex)) {
                //解析到远程连接中断
                networkEvent.setHttpStatusCode(411);
                return;
            }

            // Only IOExceptions reach this check; a null message skips straight to the type checks
            // below.
            String message = ex.getMessage();
            if (message != null && message.contains("ftruncate failed: ENOENT (No such file or directory)")) {
                //文件不存在
                networkEvent.setHttpStatusCode(517);
                return;
            }
        }

        // None of these five classes extends another, so each exception type matches at most one
        // branch and their order does not change the result.
        if (ex instanceof UnknownHostException) {
            networkEvent.setHttpStatusCode(901);
        } else if (ex instanceof SocketTimeoutException) {
            networkEvent.setHttpStatusCode(903);
        } else if (ex instanceof ConnectException) {
            networkEvent.setHttpStatusCode(902);
        } else if (ex instanceof MalformedURLException) {
            networkEvent.setHttpStatusCode(900);
        } else if (ex instanceof SSLException) {
            //SSL证书失败
            networkEvent.setHttpStatusCode(908);
        } else {
            networkEvent.setHttpStatusCode(-1);
        }
    }

    /**
     * True only for a SocketException whose message contains the connection-reset text; a null
     * exception gives false, and so does a null message, because contains then throws and the
     * catch returns false.
     */
    public static boolean isSocketECONNRESET(Exception e) {
        if (e == null) {
            return false;
        } else {
            try {
                return e instanceof SocketException && e.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    /**
     * Factory to install on the client; it builds one listener per call, so each call gets its own
     * event object and no timing state is shared between calls.
     */
    public static class FactoryWrapper implements EventListener.Factory {

        private EventListener.Factory mDelegateFactory;

        public FactoryWrapper(EventListener.Factory factory) {
            this.mDelegateFactory = factory;
        }

        @Override
        public EventListener create(Call call) {
            // The delegate listener is created for every call, tracked or not, and is returned
            // unwrapped when the URL is not tracked or the check throws.
            EventListener delegateListener = mDelegateFactory.create(call);
            try {
                if (ApmAgent.needTrackedNetwork(call.request().url().toString())) {
                    return new ZmOkHttpEventListener(delegateListener);
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            return delegateListener;
        }
    }

}
