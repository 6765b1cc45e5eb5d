/*
 * Creates the single static Socket.IO socket for a lesson from user and lesson parameters. Init
 * must run before getSocket, which otherwise returns null, and each later Init replaces the stored
 * socket. Init checks the required values, builds the query string and creates the socket with
 * websocket only and a 30000 ms delay and timeout.
 */
package com.zenvevio.lib.signal.socketevents;

import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.io.socket.build.SSLUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;

/**
 * @Description : Socket对象
 */
public class SocketToos {

    public static final String TAG = "SocketToos";
    private static Socket socket;
    private static String SocketUrl = "";

    public static void Init(String name, String mobile, String userid, String token, String lessonUID, String lessonType, String role, String lastIndex, String lastMessageIndex, String SocketUrl, String clientVersion, String channel) {
        try {

            // Only these eight are checked, and only against the empty string; a null value passes
            // and is written into the query as "null". On failure a tracking event is logged with
            // some of the values before the exception is thrown.
            if ("".equals(mobile)
                    || "".equals(userid)
                    || "".equals(token)
                    || "".equals(lessonUID)
                    || "".equals(lessonType)
                    || "".equals(role)
                    || "".equals(lastIndex)
                    || "".equals(lastMessageIndex)) {
                FullLinkPointConstant.onLessonUidEvent("init_params&mobile&" + mobile + "&userId&" + userid + "&token&" + token + "&lessonUid&"
                        + lessonUID + "&lessonType&" + lessonType);
                throw new RuntimeException("请输入相应参数！");
            }
            OkHttpClient okHttpClient = SSLUtil.getSslContext();
            IO.Options options = new IO.Options();
            options.callFactory = okHttpClient;

            if (name == null) {
                name = "";
            }
            // Only name is URL-encoded, as UTF-8, so "a b" becomes "a+b"; the other values go into
            // the query unchanged.
            name = URLEncoder.encode(name, "utf-8");
            options.transports = new String[]{"websocket"};
            options.reconnectionDelay = 30000;
            options.timeout = 30000;
            // clientVersion is wrapped as "Android:" + value + "_s", so "abc" gives
            // "Android:abc_s".
            options.query = "name=" + name + "&mobile=" + mobile + "&userid=" + userid + "&token=" + token + "&lessonUID=" + lessonUID + "&lessonType=" + lessonType + "&role=" + role + "&lastIndex=" + lastIndex + "&channel=" + channel + "&lastMessageIndex=" + lastMessageIndex + "&clientVersion=" + "Android:" + clientVersion + "_s";
            // Uses the SocketUrl parameter, which shadows the static field of the same name.
            socket = IO.socket(SocketUrl, options);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Socket getSocket() {
        return socket;
    }
}
