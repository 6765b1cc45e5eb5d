/*
 * A lazily created singleton that runs work either on an injected Executor or on the Android main
 * thread.
 */
package com.cyvozo.inf.an.signal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ThreadManager {

    private static volatile ThreadManager sInstance;

    private Handler mHandler;

    private Executor mThreadExecutor;

    private ThreadManager() {
        // Bound to the main looper, so runOnMainThread always runs on the UI thread, whichever
        // thread posts.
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

    /**
     * Until this is called, execute() drops every runnable without running it.
     */
    void initThread(Executor executor) {
        mThreadExecutor = executor;
    }

    public void execute(Runnable runnable) {
        if (mThreadExecutor != null) {
            mThreadExecutor.execute(runnable);
        }
    }


    public void runOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }


}
