/*
 * Callback that takes the variable arguments of a socket acknowledgement.
 */
package com.io.socket.build;

public interface AckCallBack {
    void call(Object... args);
}
