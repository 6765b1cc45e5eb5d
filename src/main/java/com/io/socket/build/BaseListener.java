/*
 * Callback contract for a socket connection's lifecycle: readiness, connecting, errors, timeouts,
 * disconnects and the reconnect sequence, with connection errors also getting a parsed error-code
 * bean.
 */
package com.io.socket.build;

/**
 * DESCRIPTION：socket连接监听接口
 */
public interface BaseListener {
    //socket管理器准备就绪
    void ready(SocketManager socket);

    //开始连接
    void connecting(Object... args);

    //连接成功
    void connect(Object... args);

    //连接错误
    void connectError(SocketErrorCodeBean codeBean, Object... args);

    //连接超时
    void connectTimeout(Object... args);

    /**
     * Connection to the server was lost.
     */
    void disconnect(Object... args);

    /**
     * A general socket error occurred.
     */
    void error(Object... args);

    //开始重连
    void reconnecting(Object... args);

    //重连成功
    void reconnect(Object... args);

    //重连失败
    void reconnectFail(Object... args);

    //重连报错
    void reconnectError(Object... args);
}
