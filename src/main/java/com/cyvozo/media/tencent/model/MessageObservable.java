/*
 * Fans out room messages from the live SDK to any number of registered listeners. The single
 * eagerly created instance is itself the SDK's listener; pages add and remove themselves as
 * observers, and each incoming text, custom or other message is passed to every current observer
 * in registration order.
 */
package com.cyvozo.media.tencent.model;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the iLive room messages and hands them on to the pages that observe them (the app's
 * own media processor handles none; they are only logged).
 */
public class MessageObservable implements ILVLiveConfig.ILVLiveMsgListener {

    private static final MessageObservable instance = new MessageObservable();

    /**
     * Copy-on-write lets an observer add or remove listeners during a dispatch without a
     * ConcurrentModificationException; that dispatch still runs over the list as it was when it
     * began.
     */
    private final List<ILVLiveConfig.ILVLiveMsgListener> observers = new CopyOnWriteArrayList<>();

    public static MessageObservable getInstance() {
        return instance;
    }

    public void addObserver(ILVLiveConfig.ILVLiveMsgListener observer) {
        // Duplicates are detected by equals, so one listener is never called twice for the same
        // message.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(ILVLiveConfig.ILVLiveMsgListener observer) {
        observers.remove(observer);
    }

    @Override
    public void onNewTextMsg(ILVText text, String senderId, TIMUserProfile userProfile) {
        for (ILVLiveConfig.ILVLiveMsgListener observer : observers) {
            // An exception thrown by one observer propagates out and the observers after it are
            // not called for that message.
            observer.onNewTextMsg(text, senderId, userProfile);
        }
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        for (ILVLiveConfig.ILVLiveMsgListener observer : observers) {
            observer.onNewCustomMsg(cmd, id, userProfile);
        }
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        for (ILVLiveConfig.ILVLiveMsgListener observer : observers) {
            observer.onNewOtherMsg(message);
        }
    }
}
