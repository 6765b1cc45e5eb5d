package com.cyvozo.media.tencent.model;

import com.tencent.livesdk.ILVLiveConfig;

/**
 * Receives the iLive room messages (the app handles none; they are only logged).
 */
public class MessageObservable implements ILVLiveConfig.ILVLiveMsgListener {

    private static final MessageObservable instance = new MessageObservable();

    public static MessageObservable getInstance() {
        return instance;
    }
}
