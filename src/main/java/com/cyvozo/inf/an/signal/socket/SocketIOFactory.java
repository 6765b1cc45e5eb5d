/*
 * Builds a Socket.IO client socket from ConnectParams. It returns null when the params or URL are
 * missing or when setup throws. One OkHttpClient from SignalConfig serves both HTTP calls and the
 * websocket, and it is also installed as the IO-wide default.
 */
package com.cyvozo.inf.an.signal.socket;

import android.text.TextUtils;

import com.cyvozo.inf.an.signal.ConnectParams;
import com.cyvozo.inf.an.signal.SignalConfig;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.OkHttpClient;

class SocketIOFactory {

    /**
     * Joins the query parameters below.
     */
    private static final String CHAT_LINK = "&";

    static Socket createSocket(ConnectParams connectParams) {
        if (connectParams == null) {
            return null;
        }
        String url = connectParams.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Socket socket = null;
        try {
            OkHttpClient okHttpClient = SignalConfig.getInstance().getOkHttpClient();
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);
            IO.Options options = new IO.Options();
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;
            // A 30-second reconnect delay and a 30-second connect timeout, with at most 3
            // reconnection attempts.
            options.reconnectionDelay = 30000L;
            options.timeout = 30000L;
            options.reconnectionAttempts = 3;
            // For example, osName "android", userId "7", deviceId "d1", token "t" and type "2"
            // give "osName=android&userId=7&deviceId=d1&access_token=t&access_type=2&", with a
            // trailing separator; a null getter value becomes the text "null".
            options.query = ""
                    + "osName=" + connectParams.getOsName() + CHAT_LINK
                    + "userId=" + connectParams.getUserId() + CHAT_LINK
                    + "deviceId=" + connectParams.getDeviceId() + CHAT_LINK
                    + "access_token=" + connectParams.getAccessToken() + CHAT_LINK
                    + "access_type=" + connectParams.getAccessType() + CHAT_LINK
                    + "";
            // Only the websocket transport is allowed, so no polling transport is tried.
            options.transports = new String[]{"websocket"};
            socket = IO.socket(url, options);
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller sees only the null socket.
            e.printStackTrace();
        }
        return socket;
    }
}
