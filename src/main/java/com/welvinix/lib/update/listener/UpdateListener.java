/*
 * Receives a download's lifecycle: start, percent progress, completion or error.
 */
package com.welvinix.lib.update.listener;

public interface UpdateListener {
    void start();

    void progress(int progress);

    void completed();

    void error(Throwable error);
}
