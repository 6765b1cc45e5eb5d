/*
 * Implements Connector on top of a Socket.IO client socket held in mSocket. connect replaces any
 * existing socket with a new one from SocketIOFactory, registers the event listeners, then starts
 * the connection. Most listeners log the event and forward a StatusCode.Connection code with the
 * raw event args to onConnectionCallback. The connect, disconnect, error and reconnect-attempt
 * listeners also update the connection status. Transmission events additionally pass their first
 * argument to onTransmission as bytes. Before connect or after disconnect, mSocket is null, so
 * isConnected returns false and sendMessage does nothing.
 */
package com.cyvozo.inf.an.signal.socket;

import com.cyvozo.inf.an.signal.ConnectParams;
import com.cyvozo.inf.an.signal.Connector;
import com.cyvozo.inf.an.signal.IAck;
import com.cyvozo.inf.an.signal.StatusCode;
import com.cyvozo.inf.an.signal.ZLog;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.concurrent.atomic.AtomicInteger;

public class SocketIOConnector extends Connector {

    // region : [constant variable]

    private static final String TAG = "SocketIOConnector";

    // endregion

    // region : [variable]

    private Socket mSocket;
    /**
     * It is only changed by getAndIncrement in onReconnectAttempt, so the count carries on across
     * sockets that later connect calls create.
     */
    private AtomicInteger mRetryTimes = new AtomicInteger(0);

    // endregion

    // region : [variable]

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_CONNECT");
            setConnectStatus(StatusCode.ConnectStatus.STATUS_CONNECT);
            onConnectionCallback(StatusCode.Connection.CONNECTION_SUCCESS, args);
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Only the first arg is logged as the reason; when args is null an empty string is
            // logged instead.
            log("on EVENT_DISCONNECT, reason = " + ((args != null) ? args[0] : ""));
            // A disconnect is recorded with the same failed status as a connect error.
            setConnectStatus(StatusCode.ConnectStatus.STATUS_FAILED);
            onConnectionCallback(StatusCode.Connection.CONNECTION_DISCONNECT, args);
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_CONNECT_ERROR");
            setConnectStatus(StatusCode.ConnectStatus.STATUS_FAILED);
            onConnectionCallback(StatusCode.Connection.CONNECTION_ERROR, args);
        }
    };
    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_CONNECT_TIMEOUT");
            // Unlike the listeners above, this one leaves the connection status unchanged.
            onConnectionCallback(StatusCode.Connection.CONNECTION_TIME_OUT, args);
        }
    };
    private Emitter.Listener onReconnectAttempt = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_RECONNECT_ATTEMPT");
            setConnectStatus(StatusCode.ConnectStatus.STATUS_ATTEMPT);
            // The value before the increment is reported, so the first attempt reports 0, the
            // second 1, and so on.
            int retryCount = mRetryTimes.getAndIncrement();
            onConnectionCallback(StatusCode.Connection.CONNECTION_RECONNECT_ATTEMPT, retryCount, args);
        }
    };
    private Emitter.Listener onReconnectFailed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_RECONNECT_FAILED");
            onConnectionCallback(StatusCode.Connection.CONNECTION_RECONNECT_FAILED, args);
        }
    };

    private Emitter.Listener onChat = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on chat");
            onConnectionCallback(StatusCode.Connection.CONNECTION_CHAT, args);
        }
    };
    private Emitter.Listener onJoinRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on join room");
            onConnectionCallback(StatusCode.Connection.CONNECTION_JOIN_ROOM, args);
        }
    };
    private Emitter.Listener onJoinRoomResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on join room result");
            onConnectionCallback(StatusCode.Connection.CONNECTION_JOIN_ROOM_RESULT, args);
        }
    };
    private Emitter.Listener onPushGet = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on push get");
            onConnectionCallback(StatusCode.Connection.CONNECTION_PUSH_GET, args);
        }
    };
    private Emitter.Listener onTransmission = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("onTransmission...");
            handleTransmissionResult(args);
        }
    };

    private Emitter.Listener onPong = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Not logged, unlike the other events.
            onConnectionCallback(StatusCode.Connection.CONNECTION_SOCKET_PING_PONG, args);
        }
    };

    private Emitter.Listener onReConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on onReConnectError");
        }
    };

    private Emitter.Listener onEventError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String errorMsg = "";
            // The message is taken only when the first arg is an Exception; otherwise the log
            // shows an empty message.
            if (args != null && args[0] instanceof Exception) {
                errorMsg = ((Exception) args[0]).getMessage();
            }
            log("on onEventError, " + errorMsg);
            onConnectionCallback(StatusCode.Connection.CONNECTION_ON_ERROR, args);
        }
    };

    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on EVENT_RECONNECT");
            onConnectionCallback(StatusCode.Connection.CONNECTION_RECONNECT, args);
        }
    };

    // endregion

    @Override
    protected void connect(ConnectParams connectParams) {
        // A null params object is reported and the current socket is left as it is.
        if (connectParams == null) {
            onConnectionCallback(StatusCode.Connection.CONNECTION_URL_IS_NULL);
            return;
        }
        if (mSocket != null) {
            // The previous socket is disconnected before its reference is overwritten below.
            mSocket.disconnect();
        }
        log("socket url: " + connectParams.getUrl());
        mSocket = SocketIOFactory.createSocket(connectParams);
        // The factory returns null for an empty URL or when socket creation throws.
        if (mSocket == null) {
            onConnectionCallback(StatusCode.Connection.CONNECTION_CREATE_SOCKET_ERROR, connectParams);
            return;
        }
        // Listeners are registered before connect so that the connect event and early errors reach
        // them.
        onDefaultEvent();
        mSocket.connect();
        log("connect...");
    }

    @Override
    protected boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }

    @Override
    protected void disconnect() {
        closeSocket();
    }

    @Override
    protected void sendMessage(String eventName, byte[] transparentData, final IAck ack) {
        ZLog.d(TAG, "sendMessage: eventName = " + eventName);
        // A null payload is still emitted below; only the length log is skipped.
        if (transparentData != null) {
            ZLog.d(TAG, "sendMessage: bytes.length = " + transparentData.length);
        }
        if (mSocket != null) {
            ZLog.d(TAG, "sendMessage, emit...");
            if (ack != null) {
                mSocket.emit(eventName, transparentData, new Ack() {
                    @Override
                    public void call(Object... args) {
                        ZLog.d(TAG, "sendMessage, Ack.");
                        // The ack is forwarded only when the server replied with at least one
                        // value, and exceptions from it are caught here so they do not escape this
                        // Ack callback; an empty reply is reported as
                        // CONNECTION_ON_ACK_RESULT_NULL.
                        if (args != null && args.length >= 1) {
                            try {
                                ack.call(args);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ZLog.d(TAG, "sendMessage, Ack, args is null");
                            onConnectionCallback(StatusCode.Connection.CONNECTION_ON_ACK_RESULT_NULL);
                        }
                    }
                });
            } else {
                // Without an ack, the payload goes out as a single argument and no reply is
                // awaited.
                mSocket.emit(eventName, new Object[]{transparentData});
            }
        }
    }

    // region : [socket]

    private void onDefaultEvent() {
        // These event names must match the names the server emits; "transmission" is the path on
        // which byte payloads reach onTransmission.
        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on("connect_error", onConnectError);
        mSocket.on("connect_timeout", onConnectTimeout);
        mSocket.on("reconnect_attempt", onReconnectAttempt);
        mSocket.on("reconnect_failed", onReconnectFailed);
        mSocket.on("error", onEventError);
        mSocket.on("chat", onChat);
        mSocket.on("join room", onJoinRoom);
        mSocket.on("join room result", onJoinRoomResult);
        mSocket.on("push get", onPushGet);
        mSocket.on("transmission", onTransmission);
        mSocket.on("pong", onPong);
    }

    private void handleTransmissionResult(Object... args) {
        // A transmission with no args is reported with its own status code and not decoded.
        if (args == null || args.length < 1) {
            ZLog.d(TAG, "handleTransmissionResult, args is null");
            onConnectionCallback(StatusCode.Connection.CONNECTION_ON_TRANSMISSION_RESULT_NULL);
            return;
        }
        ZLog.d(TAG, "handleTransmissionResult: ");
        // The raw args are reported before decoding, so the callback fires even if the cast below
        // fails.
        onConnectionCallback(StatusCode.Connection.CONNECTION_ON_TRANSMISSION, args);
        try {
            // If the first arg is not a byte array, the ClassCastException is caught and printed,
            // and onTransmission is skipped.
            byte[] bytes = (byte[]) args[0];
            onTransmission(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    private void closeSocket() {
        log("close socket");
        if (mSocket != null) {
            mSocket.disconnect();
            // off removes every listener, and nulling the field makes isConnected false and
            // sendMessage a no-op until the next connect.
            mSocket.off();
            mSocket = null;
        }
    }

    private void log(String message) {
        ZLog.d(TAG, message);
    }

    /**
     * This returns null before connect or after disconnect.
     */
    public Socket getSocket() {
        return mSocket;
    }
}
