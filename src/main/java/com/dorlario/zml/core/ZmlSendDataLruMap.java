/*
 * Caps a map of send data at a fixed capacity using a LinkedHashMap kept in access order. A
 * ReentrantLock guards each overridden read and write. During eviction, a ZmlSendData entry that
 * is undisposed and less than a second old is kept, even when the map is over capacity.
 */
package com.dorlario.zml.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ZmlSendDataLruMap<K, V> extends LinkedHashMap<K, V> {
    private static final float DEFAULT_LOAD_FACTOR = 0.75f;
    private final int maxCapacity;
    private final Lock lock = new ReentrantLock();

    private static final long MAX_WAIT_TIME = 1000;

    public ZmlSendDataLruMap(int maxCapacity) {
        // The third argument, true, selects access order, so get moves an entry to the newest end.
        super(maxCapacity, DEFAULT_LOAD_FACTOR, true);
        this.maxCapacity = maxCapacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        if (eldest.getValue() instanceof ZmlSendData) {
            ZmlSendData suportCoreSendData = (ZmlSendData) eldest.getValue();
            //优先移除无效数据|一秒内的有效数据不移除
            if (!suportCoreSendData.dispose
                    && MAX_WAIT_TIME > SystemClock.uptimeMillis() - suportCoreSendData.time) {
                return false;
            }
        }
        // Eviction runs inside put while the lock is held; since the lock is reentrant, this
        // size() call can take it again.
        return size() > maxCapacity;
    }

    @Override
    public boolean containsKey(Object key) {
        try {
            lock.lock();
            return super.containsKey(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public V get(Object key) {
        try {
            // In access order even get changes the entry order, so reads must hold the lock too.
            lock.lock();
            return super.get(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public V put(K key, V value) {
        try {
            lock.lock();
            return super.put(key, value);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        try {
            lock.lock();
            return super.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        try {
            lock.lock();
            super.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list copied under the lock, so callers can iterate it without holding the
     * lock.
     */
    public Collection<Map.Entry<K, V>> getAll() {
        try {
            lock.lock();
            return new ArrayList<>(super.entrySet());
        } finally {
            lock.unlock();
        }
    }
}
