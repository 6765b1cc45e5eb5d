/*
 * Hooks a ChatListener to the disconnect and "chat message" events of the socket from SocketToos
 * and forwards them to the main thread. When no socket is available, the constructor only reports
 * a message to the listener. Otherwise it first detaches the handlers of the instance kept in the
 * static sCurrent, so only the newest instance receives events. Chat payloads are parsed with Gson
 * into ChatMessage and passed to Chat field by field. A disconnect reports a message and then asks
 * the listener to reconnect.
 */
package com.zenvevio.lib.signal.socketevents;

import com.google.gson.Gson;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.zenvevio.lib.signal.bean.chat.ChatMessage;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class ChatEvent {
    private Socket msocket;
    private ChatListener mlistener;
    final static String TAG = ChatEvent.class.getCanonicalName();

    private StringBuilder stringBuilder;

    private static ChatEvent sCurrent;

    /**
     * 当前activity页面中实现该接口，监听收到服务器端的各种事件
     */
    public interface ChatListener {
        void onSocketMessage(String message);

        void ReConnect();

        ChatMessage Chat(String mobile, String nickname, String role, String text, Long timestamp);
    }

    public ChatEvent(ChatListener listener, String lessonId){
        mlistener = listener;
        msocket = SocketToos.getSocket();
        if(msocket == null){
            mlistener.onSocketMessage("聊天事件还没有获取连接，请检查！");
        }else {

        // off() matches by listener object, so passing the old instance's own fields detaches
        // exactly its handlers and leaves any other handlers on the shared socket in place.
        if (sCurrent != null && sCurrent.msocket != null) {
            sCurrent.msocket.off(Socket.EVENT_DISCONNECT, sCurrent.onDisConnect);
            sCurrent.msocket.off("chat message", sCurrent.onChat);
        }
        // Field initializers run before the constructor body, so onDisConnect and onChat are
        // already set when they are passed to on().
        msocket.on(Socket.EVENT_DISCONNECT, onDisConnect);//onDisConnect的对象文件在当前文件中，当断开连接，将调用其方法
        msocket.on("chat message", onChat);
        sCurrent = this;
        }
    }

    //断开时动作，运行在主线程
    private Emitter.Listener onDisConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks run on the socket client's own thread, so the listener is reached
            // through PostMainThread.
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mlistener.onSocketMessage("连接断开，请稍后再试！");
                    mlistener.ReConnect();//断开连接后，通知重连
                }
            });
        }
    };

    /**
     * 收到了服务器端发送过来的错误请求，就会运行
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mlistener.onSocketMessage("连接失败，请检查用户参数！");
                }
            });
        }
    };


    private Emitter.Listener onChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(TAG,"聊天！");
                    Gson gson = new Gson();
                    // Concatenating with an empty string turns the first argument, whatever its
                    // type, into the JSON text that Gson parses.
                    String chat = args[0] + "";
                    ChatMessage chatMessage = gson.fromJson(chat, ChatMessage.class);
                    mlistener.Chat(chatMessage.getMobile(), chatMessage.getNickname(), chatMessage.getRole(), chatMessage.getText(),chatMessage.getTimestamp());
                }
            });
        }
    };


}
