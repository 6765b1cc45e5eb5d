/*
 * Lazily creates one shared instance; the volatile field and the second null check inside the lock
 * make concurrent first calls agree on it. Jobs run on a cached pool, which reuses idle threads
 * and starts new ones without limit.
 */
package com.cyvozo.lib.basic.basecomponents;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide pool for short background jobs.
 */
public class ZmThreadPool {

    private static volatile ZmThreadPool sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ZmThreadPool() {
    }

    public static ZmThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (ZmThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new ZmThreadPool();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
