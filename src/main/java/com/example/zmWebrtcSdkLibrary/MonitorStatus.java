/*
 * Samples WebRTC statistics, CPU load and memory load on background threads and turns them into
 * network-quality grades and stall reports. startMonitorLocal runs one thread that, about once a
 * second, reads the outgoing audio and video stats of the local PeerConnection into sdkStatus and
 * records CPU and memory use. startMonitorVideoTrack and startMonitorAudioNotFluency each add a
 * TrackStatus for a uid and start a thread that queries that track's stats roughly every 2 s.
 * Those threads update stall time and the remote network grade and hand results to
 * reportStatus.zmRtcObserver. Threads exit on the shared isNeedStopStatus flag or the per-track
 * isNeedExitMonitor flag and mark themselves stopped, and stopMonitor and stopMonitorStream poll
 * those marks. Each track list has its own lock object, and local stats writes take statusSynce.
 */
package com.example.zmWebrtcSdkLibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

/**
 * One instance serves one session: the global stop flag, both track lists and sdkStatus are shared
 * by every thread it starts.
 */
public class  MonitorStatus {
    /**
     * Wall-clock ms of the previous local stats callback; getStats divides byte deltas by the time
     * since it. It starts at 0, so the first bitrates are divided by the whole epoch time and come
     * out near zero.
     */
    private double lastStatusTime = 0;
    private MemSampler memSampler = null;
    private CPUSampler cpuSampler = null;
    /**
     * isStatusStopped starts true and only startMonitorLocal sets it false; stopMonitor polls
     * until the local thread sets it back. isNeedStopStatus is the stop request read by the local
     * thread and by every track thread.
     */
    private   boolean   isStatusStopped = true;
    private   boolean   isNeedStopStatus = false;
    ReportStatus        reportStatus = null;
    /**
     * 50 sleeps of 40 ms give the roughly 2 s gap between two stats queries of one track.
     */
    private final int     sleepTimes = 50;
    private final String   TAG = "ZMR:MonitorStatus";
    private final int      checkTrackStatusInterval = 2000; // 每隔2秒检查一次流的状态是否卡顿
    private PeerConnection   localPeerConnection = null;
    public SdkStatus sdkStatus = new SdkStatus();
    /**
     * Held by getStats while it writes the local audio and video fields of sdkStatus, so a reader
     * holding it sees one callback's values together.
     */
    public final Object statusSynce = new Object();
    private ActivityManager activityManager = null;
    private ActivityManager.MemoryInfo memInfo = null;
    /**
     * Each monitored uid gets one entry per list. The start method adds it before its thread
     * starts, and that thread removes it when it exits.
     */
    ArrayList<TrackStatus>  audioStatusesArr = new ArrayList<>(); // 音频流检查状态的数组
    ArrayList<TrackStatus>  videoStatusesArr = new ArrayList<>();  //视频流检查状态的数组
    /**
     * Separate locks let audio and video lookups proceed independently; every access to a list
     * must hold its matching lock.
     */
    private final Object  videoStatusesArrSync =  new Object();
    final Object  audioStatusesArrSync =  new Object();

    /**
     * Shared by all audio callbacks of this instance, so the volume log line is written on every
     * third callback across all audio tracks.
     */
    int printALcount = 0;

    /**
     * The samplers and the MemoryInfo are created once and reused by every sample; context is only
     * used here to obtain the ActivityManager.
     */
    public MonitorStatus(Context context, ReportStatus rs) {
        reportStatus = rs;
        cpuSampler = new CPUSampler();
        memSampler = new MemSampler();
        memInfo = new ActivityManager.MemoryInfo();
        activityManager =(ActivityManager)context.getSystemService(Context .ACTIVITY_SERVICE);
    }

    /**
     * The PeerConnection is kept in a field because getStats reads it from the sampling thread on
     * each cycle.
     */
    public void startMonitorLocal(PeerConnection pc) {
        localPeerConnection = pc;
        isStatusStopped = false;
        new Thread(()->{
            int i=0;
            while(!isNeedStopStatus) {
                for (i=0; i<10 && !isNeedStopStatus; i++) { //分段休眠，以便尽快发现停止标识
                    android.os.SystemClock.sleep(100);
                }
                // i reaches 10 only when a full second passed with no stop request, so a stop
                // skips the pending sample. getStats only issues an asynchronous request; its
                // results arrive later in the callback.
                if(i>=10) {
                    getStats();
                    sdkStatus.performance.cpuUsage = cpuSampler.doSamplerAction();
                    activityManager.getMemoryInfo(memInfo);
                    // Percentage of device RAM in use. Example: totalMem 4,000,000,000 and
                    // availMem 1,000,000,000 give 3,000,000,000 / 4,000,000,000 * 100 = 75.
                    sdkStatus.performance.memUsage =  (memInfo.totalMem - memInfo.availMem) / (double)memInfo.totalMem * 100;
                }
            }
            isStatusStopped = true;
        }).start();
    }

    /**
     * Order matters: raise the stop flag, wait for the local thread, then for every track thread,
     * and only then clear the flag and the lists.
     */
    public void stopMonitor() {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        long sTime = System.currentTimeMillis();
        isNeedStopStatus = true; //设置停止状态标识
        while (!isStatusStopped) //等待关闭状态线程退出
            android.os.SystemClock.sleep(100);
        waitAllCheckThreadExited(audioStatusesArr);
        waitAllCheckThreadExited(videoStatusesArr);
        // Cleared only after every thread was seen stopped, so no thread can read false and keep
        // running; a later start can then reuse the instance.
        isNeedStopStatus = false;
        isStatusStopped = true;
        // Clears any entries still present once their threads have exited.
        synchronized(audioStatusesArrSync)  {
            audioStatusesArr.clear();
        }
        synchronized(videoStatusesArrSync) {
            videoStatusesArr.clear();
        }
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName()+ " cost:" + (System.currentTimeMillis() - sTime) + "ms");
    }

    // 停止指定uid的音视频流监控，并等待对应的监控线程退出
    public void  stopMonitorStream(String uid) {
        // Stops the audio monitor first and then the video monitor for this uid, busy-waiting on
        // each in turn.
        long sTime = System.currentTimeMillis();
        TrackStatus  audioStatus= null;
        synchronized(audioStatusesArrSync){
            audioStatus = findTrackStatus(uid, audioStatusesArr);//比如开除人时，uid=被开除人
        }
        if(audioStatus != null) {
            // The thread sees this flag at its next loop check, sets isStopped and removes its own
            // entry; the reference held here stays valid after that removal.
            audioStatus.isNeedExitMonitor = true;
            while (!audioStatus.isStopped) {
                reportStatus.PdS(TAG, "wait " + uid+" audio track monitor exit");
                android.os.SystemClock.sleep(50);
            }
        }else {
            // A missing audio entry is only logged; the video side and the removal of the remote
            // net status still run.
            reportStatus.PeS(TAG, "\u5947\u602a\u6ca1\u6709" + uid+" audio track monitor");
        }

        TrackStatus  videoStatus= null;
        synchronized(videoStatusesArrSync){
            videoStatus = findTrackStatus(uid, videoStatusesArr);//比如开除人时，uid=被开除人
        }
        if(videoStatus != null) {
            videoStatus.isNeedExitMonitor = true;
            while(!videoStatus.isStopped) {
                reportStatus.PdS(TAG, "wait " + uid+" video track monitor exit");
                android.os.SystemClock.sleep(50);
            }
        }else {
            reportStatus.PeS(TAG, "\u5947\u602a\u6ca1\u6709" + uid+" video track monitor");
        }
        // Removed only after both threads have stopped, so a late video callback can no longer
        // update this uid's remote status.
        sdkStatus.removeRemoteNetStatus(uid);
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName() + " " + uid + " costs: " + (System.currentTimeMillis() - sTime) + "ms");
    }


    public void startMonitorVideoTrack(String uid, PeerConnection pc, MediaStreamTrack track) {
        synchronized(videoStatusesArrSync) {
            // Added before the thread starts so the lookup inside the thread and its callback can
            // find it.
            videoStatusesArr.add(new TrackStatus(uid, System.currentTimeMillis(), "video"));
        }
        // Creates the remote network status that calcRemoteNetStatus later looks up by uid.
        sdkStatus.addRemoteNetStatus(uid);
        new Thread(()->{
            // Runs when WebRTC delivers the stats for this track, possibly after the entry has
            // already been removed.
            StatsObserver videoStatsObserver= new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    Map<String, String> reportMap = new HashMap<String, String>();
                    int size = reports.length;
                    TrackStatus videoStatus= null;
                    // 找到本视频流对应的TrackStatus
                    synchronized(videoStatusesArrSync) {//利用流id uid, 找到他对应的状态类。
                        videoStatus = findTrackStatus(uid, videoStatusesArr);
                    }
                    // Once the monitoring thread has removed the entry, later callbacks only log
                    // and return.
                    if(videoStatus == null) {
                        reportStatus.PeS(TAG, "video track findTrackStatus(" +uid+" failed");
                        return;
                    }
                    // All reports are merged into one name-to-value map; if two reports carry the
                    // same value name, the later report's value wins.
                    for (int i = 0; i < size; ++i) {
                        StatsReport report = reports[i];
                        StatsReport.Value[] values = report.values;
                        for (StatsReport.Value value : values) {
                            String key = value.name;
                            reportMap.put(key, value.value);
                        }
                    }

                    // Both consumers read the same merged map: stall tracking uses packetsReceived
                    // and googFrameRateOutput, the network grade uses bytesReceived.
                    checkVideoNotFluency(reportMap,  videoStatus, uid);
                    calcRemoteNetStatus(reportMap,  uid);
                }
            };
            TrackStatus videoStatus= null;
            synchronized(videoStatusesArrSync) {
                videoStatus = findTrackStatus(uid, videoStatusesArr);
            }
            int i=0;
            // The global flag is checked once per cycle; the per-track flag is also checked inside
            // the sleep loop.
            while (!isNeedStopStatus && !videoStatus.isNeedExitMonitor) {
                pc.getStats(videoStatsObserver, track);
                // Because the inner loop also tests the per-track flag, stopMonitorStream waits at
                // most about 40 ms for this thread.
                for(i=0;i<sleepTimes && !videoStatus.isNeedExitMonitor; i++) {//每隔约2秒查询一次视频流状态
                    android.os.SystemClock.sleep(40);
                }
            }
            if (videoStatus != null) {
                // isStopped is set before the entry is removed, so waiters stop polling even if
                // removal is still pending on the lock.
                videoStatus.isStopped = true;
                synchronized(videoStatusesArrSync){
                    videoStatusesArr.remove(videoStatus);
                }
            } else {
                reportStatus.PeS(TAG, "video track findTrackStatus(" + uid + " failed for stopping");
            }
        }).start();
    }


    public void startMonitorAudioNotFluency(String uid, PeerConnection pc,  MediaStreamTrack track) {
        synchronized(audioStatusesArrSync)  {
            // The entry is created under the lock so the thread's lookup below finds it.
            TrackStatus audioStatus =  new TrackStatus(uid, System.currentTimeMillis(), "audio");
            audioStatusesArr.add(audioStatus);
        }

        new Thread(()->{
            StatsObserver statusObserver= new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    // Each callback builds a fresh map; after the checks below it becomes the
                    // stored baseline for the next callback.
                    Map<String, String> reportMap = new HashMap<String, String>();
                    boolean isNotFluency = false;
                    long lastDecodingPlcCnt = 0;
                    TrackStatus audioStatus= null;
                    for (StatsReport report : reports ) {
                        StatsReport.Value[] values = report.values;
                        for (StatsReport.Value value : values) {
                            String key = value.name;
                            reportMap.put(key, value.value);
                        }
                    }
                    String prplRecStr = reportMap.get("packetsReceived");// 接收的音频rtp包个数
                    if(prplRecStr == null)
                        return;
                    // A callback with no received packets leaves the stored baseline and stall
                    // state untouched.
                    long plRec = Long.valueOf(prplRecStr);
                     if(1 > plRec ) //如果没收到包就不用进判了，直接退，节省一些资源
                        return;

                    String prailc  = reportMap.get("googDecodingPLC");//plc补偿的累计个数
                    if(prailc == null)
                        return;

                    long ailc = Long.valueOf(prailc);

                    // 找到本音频流对应的TrackStatus
                    synchronized(audioStatusesArrSync){//利用流id uid, 找到他对应的状态类。
                        audioStatus = findTrackStatus(uid, audioStatusesArr);
                    }


                    if(audioStatus != null) {
                        // PLC count stored by the previous callback; it stays 0 when there was no
                        // earlier map or the key was absent.
                        String prdlwStr = audioStatus.reportMap.get("googDecodingPLC");
                        if(prdlwStr != null) {
                            lastDecodingPlcCnt = Long.valueOf(prdlwStr) ;
                        }
                        // The new map replaces the stored one, so the next callback compares
                        // against this sample.
                        audioStatus.reportMap = reportMap;
                    } else {
                        reportStatus.PeS(TAG, "audio track findTrackStatus(" + uid + " failed");
                        return;
                    }


                    // The first callback only sets the baseline. Example: a stored PLC count of
                    // 500 and a current 650 give 150 > 100, so the track counts as stalled; so
                    // does a packetsReceived count that did not increase.
                    if(lastDecodingPlcCnt > 0) {
                        if ((ailc - lastDecodingPlcCnt) > 100  || plRec - audioStatus.lastPacketsReceived <= 0) { //plc补偿超过100个包或者没有收到新包，视为卡顿
                            if(0 == audioStatus.lastBlockedTime)
                                audioStatus.lastBlockedTime = System.currentTimeMillis();
                            isNotFluency = true;
                            reportStatus.PeS(TAG, audioStatus.uid+": audio notFluency");
                        } else {
                            if(audioStatus.lastBlockedTime > 0)
                                audioStatus.blockDur += System.currentTimeMillis() - audioStatus.lastBlockedTime; //累加blockDur
                            audioStatus.lastBlockedTime = 0;
                        }
                    }

                    // 音量变化感知
                    String paol = reportMap.get("audioOutputLevel");
                    if(paol != null){
                        // Levels up to 400 are reported as 0. Example: 1400 becomes 1000, 300
                        // becomes 0.
                        int aOutputLevel = Integer.valueOf(paol) - 400;
                        if(aOutputLevel <= 0){
                            aOutputLevel = 0;
                        }
                        if ((printALcount++) % 3 == 0) {
                            // Logs only the tail of the uid. Example: "12345" gives index 2 and
                            // suffix "345"; a 3-character uid gives index 1 and its last two
                            // characters.
                            int indexuid = uid.length() - 3 >= 1 ? uid.length() - 3 : 1;
                            reportStatus.PdS(TAG, "\u7528\u6237: ***" + uid.substring(indexuid)+ "\u7684\u97f3\u91cfaudioOutputLevel: " + aOutputLevel );
                        }
                    }

                    if(reportStatus != null) {
                        // Stall time includes the still-open period. Example: blockDur 3000 ms
                        // plus an open stall of 2000 ms over 100,000 ms observed gives rate 5.00.
                        long lastfrozen = audioStatus.lastBlockedTime > 0 ? ((audioStatus.blockDur + System.currentTimeMillis() - audioStatus.lastBlockedTime)) : audioStatus.blockDur;
                        long observeDur = (System.currentTimeMillis() - audioStatus.startTime);
                        String rate = audioStatus.df.format((double) lastfrozen / observeDur * 100);
                        reportStatus.zmRtcObserver.audioBlockStatus( audioStatus.uid, isNotFluency, lastfrozen, observeDur, Double.valueOf(rate));
                    }

                    // Stored last so the next callback's no-new-packets test compares against this
                    // sample.
                    audioStatus.lastPacketsReceived = plRec;
                }
            };

            // Scans the standard stats map for entries whose key starts with
            // RTCMediaStreamTrack_receiver and logs the audioLevel of those whose kind is audio.
            RTCStatsCollectorCallback rtcStatusCallback  = new RTCStatsCollectorCallback() {
                @Override
                public void onStatsDelivered(RTCStatsReport report) {
                    //打印远端音频轨道的音量
                    Map<String, RTCStats> map=(Map<String, RTCStats>)report.getStatsMap();
                    for (Map.Entry entry : map.entrySet()) {
                        String key = (String) entry.getKey();
                        if(key.startsWith("RTCMediaStreamTrack_receiver")) {
                            Map<String, String> reportMap = new HashMap<String, String>();
                            RTCStats  stat = (RTCStats)entry.getValue();
                            Map<String, Object> mm = stat.getMembers();
                            for (Map.Entry entry1 : mm.entrySet()) {
                                String key1 = (String) entry1.getKey();
                                String value1 = entry1.getValue().toString();
                                reportMap.put(key1, value1);
                            }
                            if(reportMap.get("kind").equals("audio")) {//音频流
                                reportStatus.PdS(TAG, uid+"\u7684\u97f3\u91cf\u662f:" + reportMap.get("audioLevel"));
                            }
                        }
                    }
                }
            };


            TrackStatus videoStatus= null;
            synchronized(audioStatusesArrSync){
                // Looks up the audio entry; the local name videoStatus still refers to an audio
                // TrackStatus.
                videoStatus = findTrackStatus(uid, audioStatusesArr);//比如开除人时，uid=被开除人
            }
            int i=0;
            // The sleep loop below checks no flag, so after a stop request this thread can take up
            // to about 2 s to exit.
            while (!isNeedStopStatus && !videoStatus.isNeedExitMonitor) {
                pc.getStats(statusObserver, track);
                for(i=0;i<sleepTimes;i++) //2000毫秒后再查询音频流状态
                    android.os.SystemClock.sleep(40);

            }
            if (videoStatus != null) {
                // Marked stopped before removal, the same order as the video thread uses.
                videoStatus.isStopped = true;
                synchronized(audioStatusesArrSync){//利用流id uid, 找到他对应的状态类。
                    audioStatusesArr.remove(videoStatus);
                }
            } else {
                reportStatus.PeS(TAG, "audio track findTrackStatus(" + uid + " failed for stopping");
            }
        }).start();
    }

    /**
     * Frame rates below 6 start or continue a stall, rates above 7 end it, and 6 or 7 leave the
     * current state unchanged, so the state does not flip on small changes around one limit.
     */
    final void checkVideoNotFluency(Map<String, String> reportMap,  TrackStatus videoStatus, String uid) {

        //判断packetsReceived个数，没收到包就直接返回，节省一些资源
        String prplRecStr = reportMap.get("packetsReceived");// 接收的视频rtp包个数
        if(prplRecStr == null)
            return;
        long plRec = Long.valueOf(prplRecStr);

        if(0 >= plRec ) //如果没收到包，节省一些资源
            return;

        //重点判断视频帧率，帧率小于6就卡了
        String pfro = reportMap.get("googFrameRateOutput");//视频帧率
        if(pfro == null)
            return;
        int frameRate = Integer.valueOf(pfro);
        boolean isVnotfluency= false;
        if(frameRate < 6){//帧率小于6
            isVnotfluency = true;
            if(0 == videoStatus.lastBlockedTime)
                videoStatus.lastBlockedTime = System.currentTimeMillis();
            reportStatus.PeS(TAG, uid+": video notFluency");
        }else if(frameRate > 7) {
            if(videoStatus.lastBlockedTime > 0)
                videoStatus.blockDur += System.currentTimeMillis() - videoStatus.lastBlockedTime;
            videoStatus.lastBlockedTime = 0;
        }
        if(reportStatus != null) {
            // Example: blockDur 4000 ms, no open stall, 80,000 ms since startTime gives 4000 /
            // 80000 * 100 = 5.00 reported as the rate.
            long lastfrozen = videoStatus.lastBlockedTime > 0 ? ((videoStatus.blockDur + System.currentTimeMillis() - videoStatus.lastBlockedTime)) : videoStatus.blockDur;
            long observeDur = (System.currentTimeMillis() - videoStatus.startTime);
            String rate = videoStatus.df.format((double) lastfrozen / observeDur * 100);
            reportStatus.zmRtcObserver.videoBlockStatus( uid, isVnotfluency, lastfrozen, observeDur, Double.valueOf(rate));
        }
    }


    /**
     * Returns 0 when no value reads as a mediaType entry, 1 for audio and 2 for video, taken from
     * the first matching value.
     */
    private int   getMediaType(StatsReport.Value  []values_send) {
        int isAVideo = 0;//0代表未知，1是音频，2是视频
        for(int k=0;k<values_send.length;k++) {
            if (values_send[k].toString().startsWith("[mediaType: ") && values_send[k].toString().endsWith("audio]")) {
                isAVideo = 1;
                break;
            }else if (values_send[k].toString().startsWith("[mediaType: ") && values_send[k].toString().endsWith("video]")){
                isAVideo = 2;
                break;
            }
        }
        return isAVideo;
    }

    /**
     * Relies on each value's toString having the form [name: value]. Example: prefix "[bytesSent:
     * " on "[bytesSent: 12345]" cuts off the prefix and the closing bracket, leaving 12345. A
     * missing name yields 0.
     */
    private int getInt(StatsReport.Value [] values, String prefix){
        int mInt = 0;
        for(int k=0;k<values.length;k++) {
            if (values[k].toString().startsWith(prefix)) {
                String str = values[k].toString().substring(prefix.length(),values[k].toString().length()-1);
                // Parsed as long and then cast, so counters above the int range wrap around.
                mInt = (int) Long.parseLong(str);
                break;
            }
        }
        return mInt;
    }

    /**
     * Does nothing until startMonitorLocal has set the PeerConnection.
     */
    private void  getStats() {
        if(localPeerConnection == null)
            return;

        if (!localPeerConnection.getStats(new StatsObserver(){
            @Override
            public void onComplete(StatsReport[] reports) {
                double now  = System.currentTimeMillis();
                for(StatsReport report : reports ) {
                    StatsReport.Value[] values = report.values;
                    // Only outgoing streams are read: report ids that start with ssrc_ and end
                    // with _send.
                    if (report.id.startsWith("ssrc_") && (report.id.endsWith("_send"))) {
                        int  isAVideo = getMediaType(values);
                        synchronized(statusSynce){
                            if(isAVideo == 1) { //audio stats
                                int bytesSend = getInt(values,"[bytesSent: ");
                                // Kbit/s from the byte delta. Example: 250,000 more bytes over
                                // 1000 ms give 250000 / 1 / 1024 * 8 ≈ 1953.
                                sdkStatus.localAudio.bitRate = (bytesSend - sdkStatus.aBytesSent) / ((now - lastStatusTime)/1000) / 1024 * 8;//单位是1024，然后全部换成bit
                                sdkStatus.aBytesSent = bytesSend;
                                int lostPackets = getInt(values, "[packetsLost: ");
                                int packetsSend =  getInt(values, "[packetsSent: ");
                                // Loss is skipped on the first sample. Example: lost 10 to 15
                                // while sent 1000 to 1500 gives 5 / 500 * 100 = 1 percent.
                                if(sdkStatus.aPacketsSent > 0) {
                                    if((packetsSend -sdkStatus.aPacketsSent) > 0)
                                        sdkStatus.localAudio.lostPacketsRate= (double) (lostPackets - sdkStatus.aPacketsLost) /  (packetsSend - sdkStatus.aPacketsSent) * 100;
                                    else
                                        sdkStatus.localAudio.lostPacketsRate = 0;
                                }
                                sdkStatus.aPacketsLost = lostPackets;
                                sdkStatus.aPacketsSent = packetsSend;
                                sdkStatus.localAudio.jitterReceive = getInt(values, "[googJitterReceived: ");
                                sdkStatus.localAudio.audioInputLevel = getInt(values, "[audioInputLevel: ");
                            } else if(isAVideo == 2){//video stats
                                int bytesSend = getInt(values,"[bytesSent: ");
                                sdkStatus.localVideo.bitRate= (bytesSend - sdkStatus.vBytesSent) / ((now - lastStatusTime)/1000) /1024 * 8 ;//单位是1024，然后换成bit
                                sdkStatus.vBytesSent = bytesSend;
                                // The local network grade is derived from the outgoing video
                                // bitrate only; audio does not affect it.
                                sdkStatus.localNetStatus = calcNetStatus(sdkStatus.localVideo.bitRate);
                                int lostPackets = getInt(values,"[packetsLost: ");
                                int packetsSend =getInt(values, "[packetsSent: ");
                                if(sdkStatus.vPacketsSent > 0) {
                                    if((packetsSend -sdkStatus.vPacketsSent) > 0)
                                        sdkStatus.localVideo.lostPacketsRate = (double) (lostPackets - sdkStatus.vPacketsLost) / (packetsSend - sdkStatus.vPacketsSent) * 100;
                                    else
                                        sdkStatus.localVideo.lostPacketsRate = 0;
                                }
                                sdkStatus.vPacketsLost = lostPackets;
                                sdkStatus.vPacketsSent = packetsSend;
                                sdkStatus.localVideo.rtt = getInt(values, "[googRtt: ");
                                sdkStatus.localVideo.frameRateSent = getInt(values, "[googFrameRateSent: ");
                                sdkStatus.localVideo.frameRateInput = getInt(values, "[googFrameRateInput: ");
                                sdkStatus.localVideo.frameWidthInput = getInt(values, "[googFrameWidthInput: ");
                                sdkStatus.localVideo.frameWidthSent = getInt(values, "[googFrameWidthSent: ");
                                sdkStatus.localVideo.frameHeightSent = getInt(values, "[googFrameHeightSent: ");
                                sdkStatus.localVideo.frameHeightInput = getInt(values, "[googFrameHeightInput: ");
                                sdkStatus.localVideo.avgEncodeMs = getInt(values, "[googAvgEncodeMs: ");
                            } else {
                                reportStatus.PeS(TAG, "\u53d6\u72b6\u6001\u672a\u77e5es\u7c7b\u578b");
                            }
                        }
                    }
                }
                // Set once per callback after all reports, so audio and video bitrates in one
                // callback use the same interval.
                lastStatusTime = now;
            }
        }, null) ) {
            reportStatus.PdS(TAG, "\u53d6\u72b6\u6001\u51fa\u9519\u4e86..");
        }
    }


    /**
     * Treats the gap as exactly 2 s. Example: bytesReceived from 50,000 to 100,000 gives 50000 * 8
     * / 1024 / 2 ≈ 195 kbit/s, which grades GOOD.
     */
    final void  calcRemoteNetStatus(Map<String, String> reportMap, String uid) {
        // 只计算视频码率去决定网络状态
        SdkStatus.RemoteNetStatus rns = findRemoteNetStatus(uid);
        if(rns != null) {
            String pbrStr = reportMap.get("bytesReceived");// 接受视频总字节
            if(pbrStr != null) {
                long bytesRec = Long.valueOf(pbrStr);
                rns.netStatus = calcNetStatus((double)(bytesRec - rns.lastBytesReceived) * 8/1024/2); // 2秒间隔内的码率
                rns.lastBytesReceived = bytesRec;
            }
        } else {
            reportStatus.PdS(TAG, "\u600e\u4e48\u4f1a\u627e\u4e0d\u5230RemoteNetStatus");
        }
    }

    /**
     * Returns the first entry whose uid matches, or null.
     */
    private SdkStatus.RemoteNetStatus  findRemoteNetStatus(String uid) {
        for(SdkStatus.RemoteNetStatus rns: sdkStatus.remoteNetStatusesArr) {
            if(uid.equals(rns.uid))
                return rns;
        }

        return null;
    }

    /**
     * Ranges in kbit/s: 250 and up EXCELLENT, 180 to 250 GOOD, 120 to 180 POOR, 80 to 120 BAD, 8
     * to 80 VBAD. Anything lower, including negative deltas and NaN, gives DOWN.
     */
    private E_ZM_NET_STATUS calcNetStatus(double bitRate) {
        E_ZM_NET_STATUS netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_UNKNOWN;

        if(bitRate >= 250){ //网络带宽大于250，网络质量极佳
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_EXCELLENT;
        }else if(bitRate >= 180 && bitRate < 250){
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_GOOD;
        }else if ((bitRate >= 120) && (bitRate < 180)){
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_POOR;
        }else if ((bitRate >= 80) && (bitRate < 120)){
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_BAD;
        }else if ((bitRate >= 8) && (bitRate < 80)){
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_VBAD;
        }else{
            netStatus = E_ZM_NET_STATUS.ZMRTC_QUALITY_DOWN;
        }

        return netStatus;
    }

    /**
     * Reads heap figures from Runtime and the device's total RAM from /proc/meminfo.
     */
    @SuppressWarnings("unused")
    private class  MemSampler {
        //最大内存。统计应用app的最大可用内存
        private  double getMaxMemory(){
            // The long division runs before the conversion to double, so the result is whole
            // megabytes.
            double maxMemory =  (Runtime.getRuntime().maxMemory()/1024/1024);
            return (maxMemory);
        }

        private  double getTotalMemory(){
            //已经分配的内存
            double allocateMemory = (Runtime.getRuntime().totalMemory()/1024/1024);
            return (allocateMemory);
        }
        // 已经分配内存中的空闲内存
        private  double getFreeMemory(){
            double freeMemory = (Runtime.getRuntime().freeMemory()/1024/1024);
            return (freeMemory);
        }

        /**
         * 取得应用内存占用百分比
         */
        public double  getUsage() {
            // Heap in use as a share of the heap limit. Example: 64 MB allocated, 16 MB free, 256
            // MB max give 48 / 256 * 100 = 18.75.
            double usagePercents = (getTotalMemory() - getFreeMemory()) / getMaxMemory() * 100;
            return usagePercents;
        }

        /**
         * Takes the last run of digits on the first line of /proc/meminfo. Example: "MemTotal:
         * 3858432 kB" gives "3858432 KB".
         */
        public String getPhoneTotalRAM() {// 获取系统总内存,单位：KB
            String path = "/proc/meminfo";
            String firstLine = null;
            String totalRam = "";
            DecimalFormat df = new DecimalFormat("#.##");
            RandomAccessFile mrandomAccessFile = null;
            try {
                mrandomAccessFile = new RandomAccessFile(path, "r");
                firstLine = mrandomAccessFile.readLine();// meminfo
                Pattern daPattern = Pattern.compile("(\\d+)");
                Matcher m = daPattern.matcher(firstLine);
                while (m.find()) {
                    totalRam = m.group(1);// 系统内存，单位KB
                }
                mrandomAccessFile.close();
                String strAvailableRam = df.format(Double.parseDouble(totalRam)) + " KB";// 内存大小保留两位小数
                return strAvailableRam;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (mrandomAccessFile != null ) {
                    try {
                        mrandomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached only after an IOException, so failure yields an empty string.
            return "";
        }

    }

    /**
     * Computes this process's share of total CPU time between two calls from /proc/stat and
     * /proc/<pid>/stat.
     */
    private class CPUSampler {
        private static final String TAG = "ZMR:CPUSampler";
        private long mLastCpuTime;
        private long mLastAppTime;
        private RandomAccessFile procStatFile;
        private RandomAccessFile appStatFile;
        private int mPid;

        public double doSamplerAction() {
            // The pid is looked up once and cached for the file path below.
            if (mPid == 0) {
                mPid = android.os.Process.myPid();
            }

            long cpuTime;
            long appTime;
            double sampleValue = 0.0;
            try {
                // Both files stay open across calls; later calls seek back to the start and reread
                // the first line.
                if (procStatFile == null || appStatFile == null) {
                    procStatFile = new RandomAccessFile("/proc/stat", "r");
                    appStatFile = new RandomAccessFile("/proc/" + mPid + "/stat", "r");
                }
                else {
                    procStatFile.seek(0L);
                    appStatFile.seek(0L);
                }
                String procStatString = procStatFile.readLine();
                String appStatString = appStatFile.readLine();
                // Split on single spaces: the aggregate cpu line has two spaces after its label,
                // so index 1 is empty and indexes 2 to 8 hold its first seven time counters.
                String[] procStats = procStatString == null && appStatString == null ? null : procStatString.trim().split(" ");
                String[] appStats = procStatString == null && appStatString == null ? null : appStatString.trim().split(" ");

                cpuTime = 0;
                if (procStats != null && procStats.length >= 9) {
                    for(int i=2; i<=8; i++) {
                        cpuTime = cpuTime + Long.valueOf(procStats[i]).longValue();
                    }
                }
                appTime = 0;
                if (appStats != null && appStats.length >= 15) {
                    // Indexes 13 and 14 are the 14th and 15th stat fields, the process's user and
                    // system CPU times.
                    appTime = Long.valueOf(appStats[13]).longValue() + Long.valueOf(appStats[14]).longValue();
                }
                // The first call only records the baseline and returns 0.
                if(mLastCpuTime == 0 || mLastAppTime == 0)
                {
                    mLastCpuTime = cpuTime;
                    mLastAppTime = appTime;
                    return sampleValue;
                }
                // Example: total CPU time up 1000 ticks while the app's time rises 50 gives 100 *
                // 50 / 1000 = 5 percent.
                sampleValue = 100 * ((double) (appTime - mLastAppTime) / (cpuTime - mLastCpuTime));
                mLastCpuTime = cpuTime;
                mLastAppTime = appTime;
            } catch (Exception e) {
                // Any read or parse error is logged and the call returns 0.0 without updating the
                // baseline.
                Log.d(TAG, "read file failed");
            }
            return sampleValue;
        }
    }



    /**
     * Works on a copy because each thread removes its own entry from the real list while this
     * method waits.
     */
    private void waitAllCheckThreadExited(ArrayList<TrackStatus>  trackStatusesArr) {
        //等待所有监控线程退出
        ArrayList<TrackStatus> snapshot;
        // The lock is chosen by comparing list identity, so only audioStatusesArr gets the audio
        // lock and any other list gets the video lock.
        synchronized (trackStatusesArr == audioStatusesArr ? audioStatusesArrSync : videoStatusesArrSync) {
            snapshot = new ArrayList<>(trackStatusesArr);
        }
        for (int i=0;i<snapshot.size();i++) {
            TrackStatus  trackStatus = snapshot.get(i);
            if(trackStatus == null)
                continue;
            while(!trackStatus.isStopped) {
                android.os.SystemClock.sleep(50);
            }

        }
    }

    /**
     * Returns the first entry with a matching uid, or null; a duplicate uid always resolves to the
     * earlier entry. Callers must hold the list's lock.
     */
    final TrackStatus   findTrackStatus(String uid, ArrayList<TrackStatus>  trackStatusesArr) {
        TrackStatus trackStatus = null;
        for (TrackStatus ts :trackStatusesArr) {
            if(uid.equals(ts.uid)){
                trackStatus = ts;
                break;
            }
        }
        return  trackStatus;
    }

    //每个流的状态对象，每个流的音频和视频分别检测、分别存下数据
    class  TrackStatus {
        /**
         * startTime is the moment monitoring began and is the base of observeDur; the empty map
         * makes the first audio callback find no previous PLC count.
         */
        TrackStatus(String uid, long startTime, String type){
            this.uid = uid;
            this.startTime = startTime;
            this.type = type;
            isStopped = false;
            reportMap = new HashMap<String, String>();
        }
        String    uid;
        /**
         * Total ms of stalled periods already closed; an open period lives in lastBlockedTime
         * until it ends.
         */
        long      blockDur = 0;
        long      startTime = 0;
        /**
         * Start of the current stalled period in ms, or 0 when the track is fluent.
         */
        long      lastBlockedTime = 0;
        /**
         * Set by the monitoring thread on exit and polled by stopMonitorStream and
         * waitAllCheckThreadExited.
         */
        boolean   isStopped = false;
        long  lastPacketsReceived = 0;
        String type; //音频or是视频
        /**
         * Per-track stop request set by stopMonitorStream.
         */
        boolean   isNeedExitMonitor = false;
        /**
         * Formats the stall rate with two decimals before it is parsed back to a double for the
         * observer.
         */
        DecimalFormat df = new DecimalFormat("######0.00");
        Map<String, String> reportMap = null;
    }
}
