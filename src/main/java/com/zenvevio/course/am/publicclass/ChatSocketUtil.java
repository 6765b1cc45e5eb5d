/*
 * Keeps one socket connection to a live-class chat room and forwards its events to the activity's
 * MyHandler as Messages. connect builds a query string from the user, token, room, commodity and
 * lesson ids, creates a SocketManager whose ready callback starts the connection, and subscribes
 * to the connected, chat, join and leave events; disConnect unsubscribes them and closes. The what
 * codes are 3 for the room data from the connected event, 4 for a single chat item (whether
 * received or sent by this user), and 5 for a disconnect, a connect error or a timeout.
 * sendMessage needs an established connection.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Message;

import com.google.gson.Gson;
import com.io.socket.build.BaseListener;
import com.io.socket.build.SocketErrorCodeBean;
import com.io.socket.build.SocketManager;
import io.socket.emitter.Emitter;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.publicclass.bean.ChatBean;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:直播间聊天室
 */
public class ChatSocketUtil {
    /**
     * Reused across connect calls and emptied first, so a second connect does not append to the
     * previous query.
     */
    private StringBuilder str;
    private static final String TAG = "ChatSocketUtil";

    //聊天相关
    private static final String SOCKET_EVENT_KEY_CONNECTED = "connected";
    private static final String SOCKET_EVENT_KEY_CHAT = "chat";
    private static final String SOCKET_EVENT_KEY_JOIN = "join";
    private static final String SOCKET_EVENT_KEY_LEAVE = "leave";
    /**
     * socket
     */
    private SocketManager socketManager;
    /**
     * Every Message built here is sent to this handler, so it must be non-null from construction
     * on.
     */
    private PublicLessonDetailActivity.MyHandler handler;
    //聊天内容 begin
    private Object arg;

    public ChatSocketUtil(PublicLessonDetailActivity.MyHandler handler) {
        this.handler = handler;
        str = new StringBuilder();
    }

    public void connect(String connectUrl, String uId, String token, String roomId, String commodity, String courseId) {
        if (str != null && str.length() != 0) {
            str.setLength(0);
        }
        str.append("openid=" + uId);
        str.append("&token=" + token);
        str.append("&roomid=" + roomId);
        str.append("&commodityid=" + commodity);
        str.append("&lessonid=" + courseId);
        str.append("&platform=student_android");
        socketManager = new SocketManager.Builder()
                .connectUrl(connectUrl)
                .query(str.toString())
                .listener(listener).build();
        socketManager.addOnEvent(SOCKET_EVENT_KEY_CONNECTED, onConnected)
                .addOnEvent(SOCKET_EVENT_KEY_CHAT, onChat)
                .addOnEvent(SOCKET_EVENT_KEY_JOIN, onJoin)
                .addOnEvent(SOCKET_EVENT_KEY_LEAVE, onLeave);
    }

    public boolean isConnected() {
        return socketManager != null && socketManager.isConnected();
    }

    /**
     * @param msg `{"message":"message", "timeLine": 125, "teachingStartTime": 1484587264312}`
     */
    public void sendMessage(String msg, long teachingStartTime, int videoPosition) {
        //未连接聊天室
        if (!isConnected()) {
            // Without a connection, the text is dropped with a toast and nothing is added to the
            // list.
            ToastUtil.showShortToast("聊天室未建立连接，发送失败");
            return;
        }

        JSONObject datas = new JSONObject();
        try {
            datas.put("message", msg);
            // A start time of zero or less is left out of the payload.
            if (teachingStartTime > 0)
                datas.put("teachingStartTime", teachingStartTime);
            // Converts the video position from milliseconds to whole seconds, so 125900 becomes
            // 125. It is sent only when the position is positive, which means 500 ms is still
            // sent, as 0.
            int seconds = videoPosition / 1000;
            if (videoPosition > 0) {
                datas.put("timeLine", seconds);
            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the send still goes out with whatever fields were
            // already put.
            e.printStackTrace();
        }
        socketManager.send(SOCKET_EVENT_KEY_CHAT, datas);

        //自己发送的消息写入列表
        Message message = new Message();
        // The user's own text is added to the list locally through the same code 4 used for
        // received chat, flagged selfSend so it can be told apart.
        message.what = 4;
        ChatBean.ChatLogBean.ContentBean chatData = new ChatBean.ChatLogBean.ContentBean();
        chatData.setSelfSend(true);
        chatData.setData(msg);
        message.obj = chatData;
        handler.sendMessage(message);
    }

    public void disConnect() {
        //关闭Socket连接
        if (socketManager != null) {
            // Unsubscribes the same four listener instances added in connect before closing;
            // before any connect, this does nothing.
            socketManager.removeOnEvent(SOCKET_EVENT_KEY_CONNECTED, onConnected)
                    .removeOnEvent(SOCKET_EVENT_KEY_CHAT, onChat)
                    .removeOnEvent(SOCKET_EVENT_KEY_JOIN, onJoin)
                    .removeOnEvent(SOCKET_EVENT_KEY_LEAVE, onLeave);
            socketManager.close();
        }
    }

    /**
     * 设置socket监听
     */
    private BaseListener listener = new BaseListener() {
        @Override
        public void connecting(Object... args) {
            LogUtils.d(TAG, "connecting");
        }

        @Override
        public void connect(Object... args) {
            LogUtils.d(TAG, "connect");

        }

        @Override
        public void disconnect(Object... args) {
            LogUtils.d(TAG, "disconnect");

            //聊天室连接失败
            Message message = new Message();
            // Losing the connection is reported with the same code 5 as a failed or timed-out
            // connect.
            message.what = 5;
            handler.sendMessage(message);
        }

        @Override
        public void connectError(SocketErrorCodeBean bean, Object... args) {
            LogUtils.d(TAG, "connectError");
            //聊天室连接失败
            Message message = new Message();
            message.what = 5;
            handler.sendMessage(message);
        }

        @Override
        public void connectTimeout(Object... args) {
            LogUtils.d(TAG, "connectTimeout");
            //聊天室连接失败
            Message message = new Message();
            message.what = 5;
            handler.sendMessage(message);
        }

        // Reconnect states are only logged; the handler hears nothing about them.
        @Override
        public void reconnecting(Object... args) {
            LogUtils.d(TAG, "reconnecting");
        }

        @Override
        public void reconnect(Object... args) {
            LogUtils.d(TAG, "reconnect");

        }

        @Override
        public void reconnectError(Object... args) {
            LogUtils.d(TAG, "reconnectError");
        }

        @Override
        public void reconnectFail(Object... args) {
            LogUtils.d(TAG, "reconnectFail");
        }

        @Override
        public void error(Object... args) {
            LogUtils.d(TAG, "error");
        }

        @Override
        public void ready(SocketManager manager) {
            // Connecting begins only here, once the manager built in connect reports ready.
            manager.startConnect();
        }
    };

    /**
     * 连接成功回调
     */
    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            LogUtils.d(TAG, "onConnected" + Arrays.toString(arg));
            if (arg.length != 0) {
                ChatSocketUtil.this.arg = arg[0];
            }
            // If no payload has ever been received, an empty string is parsed, for which Gson
            // returns null, so message.obj is null.
            String data = ChatSocketUtil.this.arg == null ? "" : ChatSocketUtil.this.arg.toString();
            Gson gson = new Gson();
            //聊天室数据，含历史消息
            ChatBean chatBean = gson.fromJson(data, ChatBean.class);

            Message message = new Message();
            message.what = 3;
            message.obj = chatBean;
            handler.sendMessage(message);
        }
    };

    /**
     * 聊天
     */
    private Emitter.Listener onChat = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            LogUtils.d(TAG, "onChat");

            if (arg.length != 0) {
                ChatSocketUtil.this.arg = arg[0];
            }
            String data = ChatSocketUtil.this.arg == null ? "" : ChatSocketUtil.this.arg.toString();
            Gson gson = new Gson();
            //聊天内容
            ChatBean.ChatLogBean.ContentBean chatData = gson.fromJson(data, ChatBean.ChatLogBean.ContentBean.class);
            Message message = new Message();
            message.what = 4;
            message.obj = chatData;
            handler.sendMessage(message);
        }
    };

    /**
     * 加入
     */
    private Emitter.Listener onJoin = new Emitter.Listener() {
        // Join and leave events are subscribed to but ignored.
        @Override
        public void call(Object... arg) {

        }
    };
    /**
     * 离开
     */
    private Emitter.Listener onLeave = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
        }
    };

}
