/*
 * Checked exception whose four constructors pass message and cause straight to Exception.
 */
package com.io.socket.client.client;

public class SocketIOException extends Exception{
    public SocketIOException() {
        super();
    }

    public SocketIOException(String message) {
        super(message);
    }

    public SocketIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public SocketIOException(Throwable cause) {
        super(cause);
    }

}
