package com.cyvozo.media.base;

/**
 * Receives state reports from the underlying media engine.
 */
public interface ZMMediaEngineCallback {

    /**
     * 本地麦克风采集状态变化回调
     *
     * @param state 采集状态
     * @param error 错误码
     */
    void onLocalAudioStateChanged(int state, int error);
}
