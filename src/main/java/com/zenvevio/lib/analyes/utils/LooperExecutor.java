/*
 * Runs tasks one at a time: requestStart spins up one HandlerThread, execute posts runnables to
 * its looper in order, and requestStop discards whatever is still queued and ends the thread.
 */
package com.zenvevio.lib.analyes.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs tasks one after another on its own looper thread, between requestStart and requestStop.
 */
public class LooperExecutor {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void requestStart() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("LooperExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public synchronized void requestStop() {
        if (thread == null) {
            return;
        }
        // Pending tasks are removed before quitSafely, so none of them run while the thread shuts
        // down.
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
        thread = null;
        handler = null;
    }

    public synchronized void execute(Runnable runnable) {
        // A task given before requestStart or after requestStop is dropped without notice.
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
