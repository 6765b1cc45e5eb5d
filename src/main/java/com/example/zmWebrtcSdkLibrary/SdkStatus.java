/*
 * Collects one user's reported statistics: local audio, video and device usage in nested objects,
 * a network quality for the local user and each remote user, and counters of sent bytes and
 * packets. All values start at zero, null or ZMRTC_QUALITY_UNKNOWN. The only logic here keeps the
 * remote list in step with users through addRemoteNetStatus and removeRemoteNetStatus.
 */
package com.example.zmWebrtcSdkLibrary;

import java.util.ArrayList;

public class SdkStatus {
    public String uid = null;
    public long timeStamp = 0;
    public String lessoId = null; //课程id

    public LocalAudio localAudio = new LocalAudio();
    public LocalVideo localVideo = new LocalVideo();
    public Performance performance = new Performance();
    public class LocalVideo {
        public double bitRate = 0.0;  //视频发送码率
        public double lostPacketsRate = 0.0; //丢包率
        public long rtt = 0;
        public int frameRateSent = 0; //视频发送帧率
        public int frameRateInput = 0; //视频采集帧率
        public int frameWidthSent = 0; //视频发送分辨率
        public int frameWidthInput = 0; //视频采集分辨率
        public int frameHeightSent = 0; //视频发送分辨率
        public int frameHeightInput = 0; //视频采集分辨率
        public int avgEncodeMs = 0; //平均编码时间
    }

    public class LocalAudio {
        public double bitRate = 0.0;  //音频发送码率

        public double lostPacketsRate = 0.0;
        public int jitterReceive = 0;
        public int audioInputLevel = 0;
    }

    /**
     * This is an inner class, not a static one, so each instance belongs to an SdkStatus;
     * addRemoteNetStatus creates them that way.
     */
    public class RemoteNetStatus {
        public String uid = null;
        public long lastBytesReceived = 0;
        public E_ZM_NET_STATUS netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_UNKNOWN;

        public RemoteNetStatus(String uid) {
            this.uid = uid;
            this.lastBytesReceived = 0;
            this.netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_UNKNOWN;
        }
    }
    public ArrayList<RemoteNetStatus> remoteNetStatusesArr = new ArrayList<>();
    public void addRemoteNetStatus(String uid) {
        // There is no duplicate check, so adding the same uid twice gives two entries.
        remoteNetStatusesArr.add(new RemoteNetStatus(uid));
    }
    public void removeRemoteNetStatus(String uid) {
        // Removes only the first entry whose uid equals the argument; breaking right after the
        // removal keeps the loop from running on the shifted list. An unknown uid leaves the list
        // unchanged.
        for (int i = 0; i < remoteNetStatusesArr.size(); i++) {
            RemoteNetStatus remoteNetStatus = remoteNetStatusesArr.get(i);
            if (remoteNetStatus != null) {
                if (remoteNetStatus.uid.equals(uid)) {
                    remoteNetStatusesArr.remove(remoteNetStatus);
                    break;
                }
            }
        }
    }

    public E_ZM_NET_STATUS localNetStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_UNKNOWN;

    public class Performance {
        public double cpuUsage = 0.0;
        public double memUsage = 0.0;
        public double diskUsage = 0.0;
    }

    public int aBytesSent = 0; //音频发送字节数
    public long vBytesSent = 0; //视频发送字节数
    public long aPacketsSent = 0; //音频发送包数
    public long aPacketsLost = 0; //音频丢包数
    public long vPacketsSent = 0; //视频发送包数
    public long vPacketsLost = 0; //视频丢包数
}
