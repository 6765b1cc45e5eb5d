package com.cyvozo.inf.an.signal;

/**
 * Callback for a server acknowledgement.
 */
public interface IAck {
    /**
     * Called when an acknowledged result is received.
     *
     * @param args values received
     */
    void call(Object... args);
}
