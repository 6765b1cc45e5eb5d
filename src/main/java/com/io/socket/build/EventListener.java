/*
 * Adapts socket.io Emitter callbacks to a single BaseListener. Each public field is an
 * Emitter.Listener that forwards its raw args to the matching BaseListener method unchanged. The
 * connect-error path also turns the args into a SocketErrorCodeBean through a
 * SocketErrorCodeManager. That manager is shared by every connect-error call on this instance.
 */
package com.io.socket.build;

import io.socket.emitter.Emitter;

public class EventListener {
    //开始进行连接
    public Emitter.Listener connectingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.connecting(args);
        }
    };

    //socket连接上了
    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.connect(args);
        }
    };

    //与服务器断开连接
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.disconnect(args);
        }
    };

    //连接错误事件
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The manager is created on the first connect error and then reused for later ones.
            if (errorCodeManager == null)
                errorCodeManager = new SocketErrorCodeManager();
            // The bean may be null when the message matches no known code, or empty when no
            // message was found, so the listener must handle both.
            SocketErrorCodeBean codeBean = errorCodeManager.getErrorCodeBean(args);
            listener.connectError(codeBean, args);
        }
    };

    //连接超时
    public Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.connectTimeout(args);
        }
    };

    //开始重连
    public Emitter.Listener reconnectingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.reconnecting(args);
        }
    };

    //重连成功
    public Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.reconnect(args);
        }
    };

    //重连失败
    public Emitter.Listener reconnectFailListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.reconnectFail(args);
        }
    };

    //重连错误
    public Emitter.Listener reconnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.reconnectError(args);
        }
    };

    //发生错误
    public Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.error(args);
        }
    };

    //提供回调的监听
    private BaseListener listener;
    /**
     * Null until the first connect error arrives.
     */
    private SocketErrorCodeManager errorCodeManager;

    /**
     * Package-private, so only code in this package can build the adapter; every forwarded call
     * goes to this one listener.
     */
    EventListener(BaseListener listener) {
        this.listener = listener;
    }

}
