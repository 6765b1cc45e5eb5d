/*
 * Keeps one shared list of status listeners and is itself such a listener. When it gets
 * onForceOffline it passes the same error and message to every observer, in the order they were
 * added. Pages add themselves with addObserver and must remove themselves with deleteObserver,
 * since the singleton keeps them otherwise.
 */
package com.zenvevio.lib.tencent.model;

import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the iLive account status (forced offline) on to the pages that observe it.
 */
public class StatusObservable implements ILiveLoginManager.TILVBStatusListener {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final StatusObservable instance = new StatusObservable();

    /**
     * Copy-on-write, so an observer can add or delete observers inside onForceOffline without
     * breaking the loop; the change applies from the next notification.
     */
    private final List<ILiveLoginManager.TILVBStatusListener> observers = new CopyOnWriteArrayList<>();

    public static StatusObservable getInstance() {
        return instance;
    }

    public void addObserver(ILiveLoginManager.TILVBStatusListener observer) {
        // The contains check stops a page added twice from being told twice.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(ILiveLoginManager.TILVBStatusListener observer) {
        observers.remove(observer);
    }

    @Override
    public void onForceOffline(int error, String message) {
        for (ILiveLoginManager.TILVBStatusListener observer : observers) {
            observer.onForceOffline(error, message);
        }
    }
}
