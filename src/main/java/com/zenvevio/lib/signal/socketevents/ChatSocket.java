/*
 * Builds a Socket.IO client socket for a chat window from a server url and a raw query string,
 * using only the websocket transport with a 30000 ms reconnection delay and timeout. getInstance
 * always constructs a new ChatSocket and overwrites the static instance, so each caller gets a
 * fresh socket rather than a shared one.
 */
package com.zenvevio.lib.signal.socketevents;

import android.util.Log;

import com.io.socket.build.SSLUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

/**
 * 聊天窗口socket
 */

public class ChatSocket {
    private Socket socket;
    private static ChatSocket instance;

    public ChatSocket(String url,String query) {
        IO.Options options = new IO.Options();
        options.reconnectionDelay = 30000;
        options.timeout = 30000;
        options.transports = new String[]{"websocket"};
        options.query = query;
        try {

            OkHttpClient okHttpClient = SSLUtil.getSslContext();
            IO.Options ops = new IO.Options();
            ops.callFactory = okHttpClient;

            socket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("ChatSocket","socket init fail");
        }

    }
    public static ChatSocket getInstance(String url, String query){
        instance = new ChatSocket(url,query);
        return instance;
    }

    public Socket getSocket() {
        return socket;
    }

}
