package com.example.zmWebrtcSdkLibrary;

/**
 * Callbacks an app implements to receive SDK events.
 */
public interface ZmRtcObserver {
    /**
     * 发生错误
     * param errCode 错误代码,参照：ErrorOrStatusCode 定义
     * param errDes 错误描述
     */
    void onError(int errCode, String errDes);

    /**
     * 发生警告
     * @param warn  警告代码
     */
    void onWarning(String warn);

    /**
     * 加入房间
     * param result true表示成功 false表示失败
     */
    void onRoomJoined(boolean result);

    /**
     * 房间退出
     */
    void onRoomExited();

    /**
     * 观察到其他用户加入
     * @param userId    用户id
     */
    void onUserJoined(String userId);

    /**
     * 观察到其他用户退出
     * @param userId 用户id
     */
    void onUserExit(String userId);

    /**
     * 本端发出第一视频帧
     */
    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    /**
     * 某远端用户的第一视频帧被解码并渲染
     */
    void onFirstRemoteVideoFrame(String userId, int elapsed);

    /**
     * 本地第一音频帧发出
     */
    void onFirstLocalAudioFrame(int elapsed);

    /**
     * 某远端用户的第一音频帧被解码
     */
    void onFirstRemoteAudioFrame(String userId, int elapsed);

    /**
     * 音频卡顿事件
     * param userId 事件产生端用户id
     * param bRemote 事件是否远端产生 true表示远端 false分两种情况：1.事件由上报用户自身产生,userId为"" 2.未知远端用户userId
     * param lostTimes 卡顿次数
     */
    void audioBlockStatus(String userId, boolean bRemote, long lostTimes, long duration, double rate);

    /**
     * 视频卡顿事件
     * param userId 事件产生端用户id
     * param bRemote 事件是否远端产生 true表示远端 false分两种情况：1.事件由上报用户自身产生,userId为"" 2.未知远端用户userId
     * param lostTimes 卡顿次数
     */
    void videoBlockStatus(String userId, boolean bRemote, long lostTimes, long duration, double rate);
}
