/*
 * A process-wide fan-out point for download events. A lazily created singleton keeps a list of
 * UpdateListener objects with no duplicates and forwards each start, progress, completed and error
 * call to every listener in registration order. The download service reaches it through isInit, so
 * events are delivered only after some code has called getInstance. release empties the list once
 * the installer has been launched.
 */
package com.welvinix.lib.update.listener;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UpdateListenerManager {
    private List<UpdateListener> listeners = new ArrayList<>();
    private static UpdateListenerManager INSTANCE;
    private Handler handler = new Handler(Looper.getMainLooper());

    private UpdateListenerManager() {

    }

    public static UpdateListenerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateListenerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateListenerManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the instance without creating it, so it stays null until getInstance has run.
     * Callers check for null and skip notifying when nobody set up listeners.
     */
    public static UpdateListenerManager isInit() {
        return INSTANCE;
    }

    public void registerListener(UpdateListener listener) {
        // Registering the same listener twice has no effect, so each listener gets every event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(UpdateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Drops all listeners and clears the handler's pending messages. The singleton itself remains,
     * so later getInstance calls return this same object, now with an empty list and no handler.
     */
    public void release() {
        listeners.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void start() {
        for (UpdateListener listener : listeners) {
            listener.start();
        }
    }

    public void progress(int progress) {
        for (UpdateListener listener : listeners) {
            listener.progress(progress);
        }
    }

    public void completed() {
        for (UpdateListener listener : listeners) {
            listener.completed();
        }
    }

    public void error(Throwable error) {
        for (UpdateListener listener : listeners) {
            listener.error(error);
        }
    }
}
