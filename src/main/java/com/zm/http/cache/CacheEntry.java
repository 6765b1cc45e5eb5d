/*
 * Pairs a stored JSON text with its save time and judges its age against a given lifetime.
 */
package com.zm.http.cache;

import java.io.Serializable;

/**
 * One cached response: the JSON text and the time it was stored (ms).
 */
public class CacheEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;
    private long saveTime;

    public CacheEntry(String value, long saveTime) {
        this.value = value;
        this.saveTime = saveTime;
    }

    public String getValue() {
        return value;
    }

    public long getSaveTime() {
        return saveTime;
    }

    /**
     * @param cacheAlive lifetime in ms, as in {@link com.zm.http.cache.annotation.Cache#cacheAlive()}
     */
    public boolean isExpired(long cacheAlive) {
        // An entry expires only when it is strictly older than the lifetime: saved at 1000 and
        // checked at 61000 with cacheAlive 60000 gives 60000 > 60000, so it is still live.
        return System.currentTimeMillis() - saveTime > cacheAlive;
    }
}
