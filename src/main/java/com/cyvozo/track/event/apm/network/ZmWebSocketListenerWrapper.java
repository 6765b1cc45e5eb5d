/*
 * Wraps an OkHttp WebSocketListener so that each WebSocket created through the nested factory
 * keeps its original request. Every listener callback is passed straight to the wrapped listener
 * when one is present, so the app sees the same events in the same order. Host and port for a
 * socket event are filled in from the request URL only when setApmSocket is called. The
 * constructor parses the same URL only to log it.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import com.cyvozo.track.event.apm.bean.ApmSocketEvent;

import java.net.URI;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ZmWebSocketListenerWrapper extends WebSocketListener {

    private static final String TAG = "ZmWebSocketListenerWrap";

    private Request mSourceRequest;

    private WebSocketListener mDelegateListener;

    private ApmSocketEvent mApmSocket;

    /**
     * Parse errors, such as a URL the URI parser rejects, are printed and do not stop
     * construction.
     */
    public ZmWebSocketListenerWrapper(Request request, WebSocketListener listener) {
        mSourceRequest = request;
        mDelegateListener = listener;
        try {
            String url = mSourceRequest.url().toString();
            URI uri = new URI(url);
            Log.d(TAG, "parseSocketInfo: socketInfo: " + uri);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Needs a non-null event: parseSocketInfo writes to it, and with null the resulting exception
     * is caught and printed, so nothing is filled in.
     */
    public void setApmSocket(ApmSocketEvent apmSocket) {
        mApmSocket = apmSocket;
        parseSocketInfo();
    }

    private void parseSocketInfo() {
        try {
            String url = mSourceRequest.url().toString();
            URI uri = new URI(url);
            Log.d(TAG, "parseSocketInfo: socketInfo: " + uri);
            // The URL host goes into the IP field as written, so a named host is stored as a name;
            // when the URL string has no explicit port, as for a default port, getPort returns -1.
            mApmSocket.setHostIp(uri.getHost());
            mApmSocket.setPort(uri.getPort());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // A null delegate turns each callback into a no-op instead of a failure.
        if (mDelegateListener != null) {
            mDelegateListener.onOpen(webSocket, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (mDelegateListener != null) {
            mDelegateListener.onMessage(webSocket, text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (mDelegateListener != null) {
            mDelegateListener.onMessage(webSocket, bytes);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (mDelegateListener != null) {
            mDelegateListener.onClosing(webSocket, code, reason);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (mDelegateListener != null) {
            mDelegateListener.onClosed(webSocket, code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (mDelegateListener != null) {
            mDelegateListener.onFailure(webSocket, t, response);
        }
    }


    /**
     * Wraps another WebSocket.Factory; each new socket gets its own listener wrapper bound to its
     * request.
     */
    public static class ZmWebSocketFactoryWrapper implements WebSocket.Factory {

        private WebSocket.Factory mDelegateFactory;

        public ZmWebSocketFactoryWrapper(WebSocket.Factory factory) {
            mDelegateFactory = factory;
        }

        @Override
        public WebSocket newWebSocket(Request request, WebSocketListener listener) {
            // Only the listener is replaced; the request goes to the delegate unchanged.
            return mDelegateFactory.newWebSocket(request, new ZmWebSocketListenerWrapper(request,
                    listener));
        }
    }

}
