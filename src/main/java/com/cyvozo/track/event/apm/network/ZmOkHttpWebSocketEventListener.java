/*
 * Reports timing for OkHttp calls that are WebSocket upgrade requests, as a socket event.
 * callStart creates the event only when the request carries all the handshake headers and the
 * agent wants WebSocket tracking. Every later callback and public track method does nothing while
 * the event is null. Between start and end, other code can report named events or errors through
 * the public methods, and each of these sends the same event object at once. callEnd or callFailed
 * sends the final event with the duration and then drops it.
 */
package com.cyvozo.track.event.apm.network;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.apm.bean.ApmSocketEvent;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Request;

public class ZmOkHttpWebSocketEventListener extends EventListener {

    private static final String TAG = "ZWebSocketEventListener";

    /**
     * Non-null only between a tracked callStart and the matching callEnd or callFailed.
     */
    private ApmSocketEvent mApmSocket;

    private long mCallStart;

    public ZmOkHttpWebSocketEventListener() {
    }

    /**
     * All four handshake headers must be present. Names and the Connection and Upgrade values are
     * compared case-sensitively with equals, so a lower-case value such as "upgrade" does not
     * count.
     */
    private boolean isWebSocket(Call call) {
        if (call == null) {
            return false;
        }
        Request request = call.request();
        boolean hasConnection = false;
        boolean hasUpgrade = false;
        boolean hasSecWebSocketKey = false;
        boolean hasSecWebSocketVersion = false;
        Iterator<String> iterator = request.headers().names().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if ("Connection".equals(key) && "Upgrade".equals(request.header(key))) {
                hasConnection = true;
                continue;
            }

            if ("Upgrade".equals(key) && "websocket".equals(request.header(key))) {
                hasUpgrade = true;
                continue;
            }

            if ("Sec-WebSocket-Key".equals(key)) {
                hasSecWebSocketKey = true;
                continue;
            }

            if ("Sec-WebSocket-Version".equals(key)) {
                hasSecWebSocketVersion = true;
            }
        }
        return hasConnection && hasUpgrade && hasSecWebSocketKey && hasSecWebSocketVersion;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        try {
            if (isWebSocket(call) && ApmAgent.needTrackedWebSocket()) {
                mApmSocket = new ApmSocketEvent();
                mCallStart = System.currentTimeMillis();
                ZLog.d(TAG, "callStart: ");
            }
        } catch (Throwable tr) {
            ZLog.d(TAG, "callStart: " + tr.toString());
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        try {
            if (mApmSocket != null) {
                ZLog.d(TAG, "connectStart: inetSocketAddress = " + inetSocketAddress);
                // The host name is set before the address lookup, so if getAddress() returns null
                // for an unresolved address, the catch keeps the host name while IP and port stay
                // unset.
                mApmSocket.setHostName(inetSocketAddress.getHostName());
                mApmSocket.setHostIp(inetSocketAddress.getAddress().getHostAddress());
                mApmSocket.setPort(inetSocketAddress.getPort());
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        if (mApmSocket != null) {
            ZLog.d(TAG, "connectEnd: inetSocketAddress = " + inetSocketAddress);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if (mApmSocket != null) {
            ZLog.d(TAG, "connectFailed: ");
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        if (mApmSocket != null) {
            ZLog.d(TAG, "callEnd: ");
            handleCallResult(call, null);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (mApmSocket != null) {
            ZLog.d(TAG, "callFailed: " + ioe.toString());
            handleCallResult(call, ioe);
        }
    }

    private void handleCallResult(Call call, IOException ioe) {
        try {
            if (mApmSocket != null) {
                // Clears leftovers from earlier trackApmSocketEventName or
                // trackWebSocketEventError calls, so the final report carries only this call's
                // result.
                clearApmSocketEventNameAndErrorInfo();
                // Example: callStart at 1000 ms and callEnd at 1500 ms gives 500.
                mApmSocket.setDuration((int) (System.currentTimeMillis() - mCallStart));
                if (ioe != null) {
                    mApmSocket.setErrorMessage(ioe.toString());
                }
                trackApmSocketEvent();
            } else {
                ZLog.d(TAG, "handleCallResult: mApmSocket is null.");
            }
        } catch (Throwable tr) {
            ZLog.d(TAG, "handleCallResult: " + tr.toString());
        } finally {
            // Runs even if reporting throws, so later callbacks and track calls are ignored until
            // the next tracked callStart.
            mApmSocket = null;
        }
    }

    private void clearApmSocketEventNameAndErrorInfo() {
        if (mApmSocket != null) {
            mApmSocket.setEventName("");
            mApmSocket.setErrorCode(0);
            mApmSocket.setErrorMessage("");
        }
    }

    /**
     * Sends the in-progress event with this name at once; the name stays on the object until the
     * call ends and the clear runs.
     */
    public void trackApmSocketEventName(String eventName) {
        if (mApmSocket != null) {
            mApmSocket.setEventName(eventName);
            trackApmSocketEvent();
        }
    }

    /**
     * Sends the event with this error at once; the error fields stay on the object until
     * handleCallResult clears them.
     */
    public void trackWebSocketEventError(int errorCode, String errorMessage) {
        if (mApmSocket != null) {
            mApmSocket.setErrorCode(errorCode);
            mApmSocket.setErrorMessage(errorMessage);
            trackApmSocketEvent();
        }
    }

    private void trackApmSocketEvent() {
        if (mApmSocket != null) {
            ZLog.d(TAG, "trackApmNetWorkEvent: " + mApmSocket);
            ApmAgent.trackApmEvent(mApmSocket);
        }
    }
}
