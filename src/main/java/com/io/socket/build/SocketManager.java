/*
 * Keeps one process-wide Socket.IO client in static fields and lets a Builder configure and
 * replace it. Building a manager records it as current; if the old socket is still connected, its
 * handlers are removed and the new socket is made only once the old one reports disconnect,
 * otherwise the new one is made at once. init turns builder settings into IO.Options, binds
 * lifecycle handlers and calls the listener's ready. All instances share the same socket, but only
 * the current manager may close it, and startConnect is what calls connect.
 */
package com.io.socket.build;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public class SocketManager {

    /**
     * Shared by every instance; replaced by init and cleared by close on the current manager.
     */
    private static Socket socket;
    /**
     * Set before init runs, so ready in init goes to this builder's listener.
     */
    private static BaseListener mListener;
    /**
     * The most recently constructed manager; build returns it while a switch is pending, and close
     * on any other instance does nothing.
     */
    private static SocketManager currentManager;
    /**
     * Stays true through the connected branch until the old socket's disconnect handler has run
     * init.
     */
    private static boolean isConnecting; //正在连接 SocketManager

    //构造
    SocketManager(final Builder builder) {
        try {
            // Set first so a build call made during a pending switch gets this manager back
            // instead of starting another.
            isConnecting = true;
            SocketManager.currentManager = this;
            mListener = builder.listener;
            if (socket != null) {
                if (socket.connected()) {
                    // Removing all old handlers means only the one-shot handler below reacts to
                    // the disconnect that close causes.
                    socket.off();
                    //监听断开后重新连接
                    socket.on("disconnect", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            socket.off();
                            try {
                                init(builder);
                            } catch (Exception e) {
                                e.printStackTrace();
                                error(builder, e.getMessage());
                            }
                            // The early return below skips the reset at the end, so the flag is
                            // cleared here, after init or its error.
                            isConnecting = false;
                        }
                    });

                    // close leads to the disconnect event, which runs init inside the handler
                    // above rather than in this constructor.
                    socket.close();
                    return;
                } else {
                    // A socket that is not connected is detached and closed before it is replaced.
                    socket.off();
                    socket.close();
                    init(builder);
                }
            } else {
                init(builder);
            }

        } catch (Exception e) {
            // Failures, such as IO.socket rejecting a malformed URL, are printed and passed to the
            // listener as a message instead of being rethrown.
            e.printStackTrace();
            error(builder, e.getMessage());
        }
        isConnecting = false;
    }

    private void init(Builder builder) throws Exception {
        IO.Options options = new IO.Options();
        options.transports = builder.transports;
        options.reconnectionDelay = builder.reconnectionDelay;
        options.reconnectionAttempts = builder.reconnectionAttempts;
        options.timeout = builder.timeout;
        options.query = builder.query;
        options.callFactory = builder.callFactory;
        // The library default is kept unless a factory was supplied.
        if (builder.webSocketFactory != null)
            options.webSocketFactory = builder.webSocketFactory;
        // Replaces the shared socket; the new socket is not connected yet.
        socket = IO.socket(builder.connectUrl, options);
        EventListener eventListener = new EventListener(builder.listener);
        // Each lifecycle event name is bound to the matching handler of an EventListener made from
        // the builder's listener.
        socket.on("connecting", eventListener.connectingListener)
                .on("connect", eventListener.connectListener)
                .on("disconnect", eventListener.disconnectListener)
                .on("connect_error", eventListener.connectErrorListener)
                .on("connect_timeout", eventListener.connectTimeoutListener)
                .on("reconnecting", eventListener.reconnectingListener)
                .on("reconnect", eventListener.reconnectListener)
                .on("reconnect_failed", eventListener.reconnectFailListener)
                .on("reconnect_error", eventListener.reconnectErrorListener)
                .on("error", eventListener.errorListener);
        // ready is called only after every handler is bound, so events from anything started there
        // reach them.
        mListener.ready(this);
    }

    private void error(final Builder builder, final String message) {
        // With no builder or no listener, the error is dropped.
        if (builder == null) return;
        if (builder.listener != null)
            builder.listener.error(message);
    }

    /**
     * 获取socket
     *
     * @return socket
     */
    public Socket getSocket() {
        return socket;
    }

    /**
     * 是否已连接
     *
     * @return bool
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * 开始连接
     */
    public void startConnect() {
        // Skips connect when there is no socket or it is already connected.
        if (socket != null && !socket.connected())
            socket.connect();
    }

    /**
     * 关闭socket
     */
    public void close() {
        if (socket == null) return;
        // A manager that is no longer current cannot tear down the socket that a newer manager
        // owns.
        if (currentManager != null && currentManager != this) return;
        // Handlers are removed before disconnect, so they do not receive this disconnect.
        socket.off();
        socket.disconnect();
        // After this, sends and event calls on any instance do nothing until a new manager is
        // built.
        socket = null;
        mListener = null;
    }

    /**
     * 添加事件
     *
     * @param event    事件名称
     * @param listener 回调
     */
    public SocketManager addOnEvent(String event, Emitter.Listener listener) {
        // Does nothing without a socket; returns this for chaining.
        if (socket != null)
            socket.on(event, listener);
        return this;
    }

    /**
     * 移除事件
     *
     * @param event    事件名称
     * @param listener 回调
     */
    public SocketManager removeOnEvent(String event, Emitter.Listener listener) {
        if (socket != null)
            socket.off(event, listener);
        return this;
    }

    /**
     * 发送消息
     *
     * @param callBack 回调
     * @param event    类型
     * @param args     参数
     */
    public void send(final AckCallBack callBack, String event, Object... args) {
        if (socket == null) return;
        // The server's reply arguments go to callBack; with a null callBack they are dropped.
        socket.emit(event, args, new Ack() {
            @Override
            public void call(Object... args) {
                if (callBack != null)
                    callBack.call(args);

            }
        });
    }

    /**
     * 发送消息
     *
     * @param event 类型
     * @param args  参数
     */
    public void send(String event, Object... args) {
        if (socket == null) return;
        // Fire-and-forget; silently skipped when there is no socket.
        socket.emit(event, args);
    }

    public static final class Builder {
        private String connectUrl;
        /**
         * Defaults: websocket only, 10000 ms reconnection delay, 10 attempts, 10000 ms timeout.
         */
        private String[] transports = new String[]{"websocket"};
        private long reconnectionDelay = 10000;
        private int reconnectionAttempts = 10;
        private long timeout = 10000;
        /**
         * Each Builder gets its default client from SSLUtil when it is created.
         */
        private OkHttpClient callFactory = SSLUtil.getSslContext();
        private String query;
        private WebSocket.Factory webSocketFactory;
        private BaseListener listener;

        /**
         * 连接地址
         *
         * @param connectUrl 地址
         */
        public Builder connectUrl(String connectUrl) {
            this.connectUrl = connectUrl;
            return this;
        }

        /**
         * 协议
         * 默认 websocket
         *
         * @param transports 协议
         */
        public Builder transports(String[] transports) {
            this.transports = transports;
            return this;
        }

        /**
         * 重连间隔（毫秒）
         *
         * @param reconnectionDelay 间隔
         */
        public Builder reconnectionDelay(long reconnectionDelay) {
            this.reconnectionDelay = reconnectionDelay;
            return this;
        }

        /**
         * 尝试重连次数
         *
         * @param reconnectionAttempts 次数
         */
        public Builder reconnectionAttempts(int reconnectionAttempts) {
            this.reconnectionAttempts = reconnectionAttempts;
            return this;
        }

        /**
         * 连接超时时间
         *
         * @param timeout 时间
         */
        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * OkHttpClient
         *
         * @param callFactory OkHttpClient
         */
        public Builder callFactory(OkHttpClient callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        /**
         * url 参数
         */
        public Builder query(String query) {
            this.query = query;
            return this;
        }

        /**
         * 设置websocket factory
         */
        public Builder webSocketFactory(WebSocket.Factory webSocketFactory) {
            this.webSocketFactory = webSocketFactory;
            return this;
        }

        /**
         * 添加基础监听
         */
        public Builder listener(BaseListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * 构建对象
         * (初始化后会自动调用 ready())
         */
        public SocketManager build() {
            // While a switch is pending, returns the existing manager and ignores this builder's
            // settings.
            return isConnecting && SocketManager.currentManager != null
                    ? SocketManager.currentManager
                    : new SocketManager(this);
        }
    }
}
