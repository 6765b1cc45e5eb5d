/*
 * Lazily created singleton. Each initThread overload selects one background runner and clears the
 * other, so the last call wins and execute never sees both. runOnMainThread posts to a main-looper
 * Handler made in the constructor, so it works even before init.
 */
package com.cyvozo.track.event;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

/**
 * Runs the tracker's background work on the executor or RxJava scheduler handed to
 * ZMTrackerConfig.init; work submitted before init is dropped.
 */
public class ThreadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ThreadManager sInstance;

    private final Handler mHandler;

    private Executor mThreadExecutor;

    private Scheduler mScheduler;

    private ThreadManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    void initThread(Executor executor) {
        mThreadExecutor = executor;
        mScheduler = null;
    }

    void initThread(Scheduler scheduler) {
        mScheduler = scheduler;
        mThreadExecutor = null;
    }

    public void execute(Runnable runnable) {
        if (mThreadExecutor != null) {
            mThreadExecutor.execute(runnable);
        } else if (mScheduler != null) {
            mScheduler.scheduleDirect(runnable);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // The runnable runs later on the main thread, even when this is called from the main
        // thread.
        mHandler.post(runnable);
    }
}
