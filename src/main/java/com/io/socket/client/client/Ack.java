/*
 * Single-method callback that receives any number of object arguments.
 */
package com.io.socket.client.client;

public interface Ack {
    void call(Object... args);
}
