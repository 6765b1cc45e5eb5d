/*
 * Holds per-remote-stream state in public fields and has no logic of its own; the owner reads and
 * updates the stream entity, retry count, freeze and mute flags, failure counters, check timer and
 * display view directly.
 */
package com.cyvozo.media.zego;

import android.view.SurfaceView;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Timer;

public class ZmStreamInfo {

    public String Uid = null;
    public long joinTime = 0;
    public int tryPlayTimes = 0;
    public ZegoStreamInfo stream = null;
    //是否处于卡顿状态
    public boolean isFrozen = false;

    //连续异常(卡顿，掉线)的次数
    public int abnormalRemoteCount = 0;
    //连续差网次数
    public int badRemoteNetCount = 0;

    // 对方推送下来的流是否是关摄像头
    public boolean isRemoteCameraClosed = false;
    // 对方推送下来的流是否关闭视频流
    public boolean isRemoteVideoStreamClosed = false;

    //是否需要通知上层音频
    public boolean isNeedNotifyFirstAudioRemote = true;
    //是否需要通知上层 视频
    public boolean isNeedNotifyFirstVideoRemote = true;

    //是否为远端音频添加mute标志位
    public boolean isRemoteAudioNeedToBeMuted = false;
    //是否为远端视频添加mute标志位
    public boolean isRemoteVideoNeedToBeMuted = false;

    /**
     * Null until assigned; this class never schedules or cancels it.
     */
    public Timer checkRemoteAVTimer = null;

    public SurfaceView displayView = null;

}
