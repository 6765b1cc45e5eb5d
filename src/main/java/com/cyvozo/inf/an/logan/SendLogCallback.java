/*
 * Called once per finished upload with the server status and body.
 */
package com.cyvozo.inf.an.logan;

/**
 * Result of one log upload: the HTTP status code (-1 when the request failed) and the response
 * bytes, if any.
 */
public interface SendLogCallback {

    void onLogSendCompleted(int statusCode, byte[] data);
}
