/*
 * Counts lesson-quality events by name and turns how much each counter has grown since its last
 * report into advice results for a callback. monitor() adds one to an event's counter. On every
 * third network-type event it also starts an outbound ping, then calls analyze(). analyze() runs
 * netAnalyze, deviceAnalyze and programAnalyze in that order, because programAnalyze reads the
 * network flags the first one sets. executeCallback then delivers the collected results. setConfig
 * must be called before monitor or analyze, since config is dereferenced without a null check.
 */
package com.cyvozo.learn.helper;

import android.text.TextUtils;

import com.cyvozo.learn.helper.bean.AnalyzeResult;
import com.cyvozo.lib.basic.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上课实时监控
 */
class LessonMonitorMemoryImpl implements ILessonMonitor {
    /**
     * 监控配置
     */
    LessonMonitorConfig config;
    /**
     * 上一次坏的本地视频的次数
     */
    private int preBadLocalVideoCount;
    /**
     * 上一次坏的cpu的次数
     */
    private int preBadCpuCount;
    /**
     * 上一次坏的Network的次数
     */
    private int preBadNetWorkCount;
    /**
     * 上一次远端视频卡顿的次数
     */
    private int preBadRemoteVideoCount;
    /**
     * 上一次 socket 断开的次数
     */
    private int preSocketDisconnectCount;
    /**
     * 上一次ppt拉取失败的次数
     */
    private int prePptFailCount;

    /**
     * monitor() starts a ping on every keyValue-th occurrence of a network-type event, so with 3
     * that is the 3rd, 6th, 9th and so on.
     */
    private int keyValue = 3;
    private int keyValue_ppt = 2;
    private int keyAnalyseValue = 3;

    /**
     * Set only when a callback is actually delivered; starting at 0 lets the first analysis pass
     * the 60 second window.
     */
    private long preAnalyzeTime = 0;

    /**
     * These four flags are cleared by reset() at the start of each pass; netBad comes from the
     * ping result, and the other three come from event counters.
     */
    private boolean netBad = false;
    private boolean innerNetBad = false;
    private boolean deviceBad = false;
    private boolean programBad = false;
    private Ping ping;

    /**
     * 坏的本地视频 分析次数
     */
    private int badLocalAnalyzeCount = 1;
    /**
     * 坏的cpu的分析次数
     */
    private int badCpuAnalyzeCount = 1;
    private int badNetWorkAnalyzeCount = 1;
    private int badRemoteVideoAnalyzeCount = 1;
    private int socketDisconnectAnalyzeCount = 1;
    private int pptFailAnalyzeCount = 1;
    /**
     * 已执行回调的次数
     */
    private int callbackCount = 0;

    /**
     * Results gathered during one analysis pass; executeCallback hands them over and then empties
     * the list.
     */
    private List<AnalyzeResult> resultList = new ArrayList<>(8);

    /**
     * Cumulative count per event name since creation or the last onDestroy; it is compared against
     * the matching pre* baseline fields.
     */
    private ConcurrentHashMap<String, Integer> cache = new ConcurrentHashMap<>(8);


    @Override
    public void setConfig(LessonMonitorConfig config) {
        this.config = config;

    }

    /**
     * A name that was never reported counts as 0.
     */
    private int getCurrentCount(String key) {
        Integer count = cache.get(key);
        return count == null ? 0 : count;
    }

    @Override
    public void analyze() {
        if (!config.isMonitorOpen()) {
            return;
        }

        // Once more than 10 callbacks have been delivered, pinging stops and analysis is skipped
        // until onDestroy resets callbackCount.
        if (callbackCount > 10) {
            if (ping != null) {
                ping.stopPing();
            }
            return;
        }

        // The window is measured from the last delivered callback, so while nothing is reported
        // every event reruns the analysis.
        if (System.currentTimeMillis() - preAnalyzeTime <= 60 * 1000) {
            return;
        }
        int remoteVideoFrozenCount = getCurrentCount("remote_video_frozen");
        int remoteVideoFrozenThreshold = config.getRemoteVideoFrozenThreshold();

        int badNetWorkCount = getCurrentCount("bad_network");
        int badNetworkThreshold = config.getBadNetworkThreshold();

        int socketDisconnectCount = getCurrentCount("socket_disconnect");
        int socketDisconnectThreshold = config.getSocketDisconnectThreshold();
        int pptFailCount = getCurrentCount("courseware_ppt_fail");
        int pptFailThreshold = config.getPptFailThreshold();

        int netFailedThreshold = config.getNetFailedThreshold();

        int badCpuCount = getCurrentCount("bad_cpu");
        int badCpuThreshold = config.getBadCpuThreshold();

        // Creates the ping here so netAnalyze can query it even if no event has reached startPing;
        // a new Ping reports no failures.
        if (ping == null) {
            ping = new Ping();
        }
        // Flags must be cleared first, or a result from an earlier pass would be reported again.
        reset();
        netAnalyze();
        deviceAnalyze();
        programAnalyze();
        executeCallback();

    }

    private void addAnalyzeResult(AnalyzeResult analyzeResult) {
        if (!config.isMonitorOpen()) {
            return;
        }
        try {
            resultList.add(analyzeResult);
        } catch (Exception e) {
        }
    }

    private void executeCallback() {
        if (resultList.isEmpty()) {
            return;
        }
        // Without a callback the results stay in the list and pile up over later passes, and
        // neither the timestamp nor the callback count changes.
        ILessonMonitorCallback monitorCallback = config.getMonitorCallback();
        if (monitorCallback != null) {
            callbackCount++;
            preAnalyzeTime = System.currentTimeMillis();
            // The callback gets the live list, which is cleared right after it returns, so a
            // receiver that keeps the results has to copy them.
            monitorCallback.onMonitorCallback(resultList);
            try {
                resultList.clear();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skipped when a network problem was found, so one pass never reports both a connection
     * problem and a program problem; the result has type 4.
     */
    private void programAnalyze() {

        // 如果软件网络判断 出现 网络 质量不好，就会优先解决网络问题，直接返回
        if (netBad || innerNetBad) {
            return;
        }

        int currentSocketDisconnectCount = getCurrentCount("socket_disconnect");
        int socketDisconnectThreshold = config.getSocketDisconnectThreshold();

        int currentPPTFailCount = getCurrentCount("courseware_ppt_fail");
        int pptFailThreshold = config.getPptFailThreshold();

        // Counts are measured against the baseline from the last time this check flagged. With a
        // previous count of 2, a current count of 5 and a threshold of 3, 5 - 2 = 3 flags it and
        // moves the baseline to 5; the PPT check runs only when the socket check does not flag.
        if (currentSocketDisconnectCount - preSocketDisconnectCount >= socketDisconnectThreshold) {
            // 判断 socket 断开的次数是否达到阀值
            programBad = true;
            preSocketDisconnectCount = currentSocketDisconnectCount;
            socketDisconnectAnalyzeCount++;
        } else {
            // 判断 ppt 的拉取失败
            if (currentPPTFailCount - prePptFailCount >= pptFailThreshold) {
                programBad = true;
                prePptFailCount = currentPPTFailCount;
                pptFailAnalyzeCount++;
            }
        }
        if (programBad) {
            AnalyzeResult analyzeResult = new AnalyzeResult();
            analyzeResult.setType(4);
            analyzeResult.setDesc("建议：学生连接有问题，可建议学生退出课堂后，重新进入");
            addAnalyzeResult(analyzeResult);
        }
    }

    private void netAnalyze() {

        int currentBadNetWorkCount = getCurrentCount("bad_network");
        int badNetworkThreshold = config.getBadNetworkThreshold();

        int currentBadRemoteVideoCount = getCurrentCount("bad_remote_video");
        int badRemoteVideoThreshold = config.getBadRemoteVideoThreshold();

        // Failures seen by the ping take priority and give type 1; network types 4 and 5 each get
        // their own advice, and any other type leaves the description unset.
        if (ping != null && ping.isNetBad(config.getNetFailedThreshold())) {
            netBad = true;
            AnalyzeResult analyzeResult = new AnalyzeResult();
            analyzeResult.setType(1);
            int networkType = NetworkUtils.getCurrentNetworkType(config.getContext());

            if (networkType == 4) {
                analyzeResult.setDesc("建议：学生4G网络较差，请建议学生移步到信号较好区域，或连接无线网后上课");
            } else if (networkType == 5) {
                analyzeResult.setDesc("建议：学生网络较差，可建议学生离路由近一些，或者插拔路由器电源后，重新连接");
            }
            addAnalyzeResult(analyzeResult);
        }
        // The counter-based check below runs only when the ping did not flag the network.
        if (netBad) {
            return;
        }
        // A threshold of 0 or below makes this difference check true on every pass, even with no
        // new events.
        if (currentBadNetWorkCount - preBadNetWorkCount >= badNetworkThreshold) {
            // 表示在上一次分析  到 本次 分析的过程中 网络不好的 状态的个数已经达到了设置参数的阀值
            badNetWorkAnalyzeCount++;
            preBadNetWorkCount = currentBadNetWorkCount;
            innerNetBad = true;
        } else {
            //  判断 远程视频卡顿的次数是否达到阀值
            if (currentBadRemoteVideoCount - preBadRemoteVideoCount >= badRemoteVideoThreshold) {
                preBadRemoteVideoCount = currentBadRemoteVideoCount;
                badRemoteVideoAnalyzeCount++;
                innerNetBad = true;
            }
        }
        // Both the bad-network and the remote-video branches give the same type 2 advice.
        if (innerNetBad) {
            AnalyzeResult analyzeResult = new AnalyzeResult();
            analyzeResult.setType(2);
            analyzeResult.setDesc("建议：学生连接有问题，可建议学生退出课堂后，重新进入");
            addAnalyzeResult(analyzeResult);
        }
    }

    /**
     * Runs whatever the network state is; the CPU check comes first, local video is checked only
     * when CPU stays under its threshold, and a hit gives type 3.
     */
    private void deviceAnalyze() {
        int currentBadCpuCount = getCurrentCount("bad_cpu");
        int badCpuThreshold = config.getBadCpuThreshold();

        int currentBadLocalVideoCount = getCurrentCount("bad_local_video");
        int badLocalVideoThreshold = config.getBadLocalVideoThreshold();

        if (currentBadCpuCount - preBadCpuCount >= badCpuThreshold) {
            deviceBad = true;
            preBadCpuCount = currentBadCpuCount;
            badCpuAnalyzeCount++;
        } else if (currentBadLocalVideoCount - preBadLocalVideoCount >= badLocalVideoThreshold) {
            deviceBad = true;
            badLocalAnalyzeCount++;
            preBadLocalVideoCount = currentBadLocalVideoCount;
        }

        if (deviceBad) {
            AnalyzeResult analyzeResult = new AnalyzeResult();
            analyzeResult.setType(3);
            analyzeResult.setDesc("建议：学生设备有问题，可建议学生关闭其他app或者重启设备");
            addAnalyzeResult(analyzeResult);
        }

    }

    // 重置所有分析结果,
    private void reset() {
        netBad = false;
        innerNetBad = false;
        deviceBad = false;
        programBad = false;
    }

    @Override
    public void monitor(String event) {
        if (!config.isMonitorOpen()) {
            return;
        }
        // Null and empty event names are ignored and not counted.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Every non-empty name is counted, but only the four listed below can trigger a ping.
        int value = autoAdd(event);
        if (event.equals("remote_video_frozen")
                || event.equals("bad_network")
                || event.equals("socket_disconnect")
                || event.equals("bad_remote_video")) {
            if (value % keyValue == 0) {
                startPing();
            }
        }
        analyze();
    }

    /**
     * How often the ping actually runs is limited inside Ping, to at most once every 30 seconds.
     */
    private void startPing() {
        if (ping == null) {
            ping = new Ping();
        }
        ping.pingOutNet();
    }


    /**
     * Returns the new count for the event, which is 1 the first time it is seen.
     */
    public int autoAdd(String event) {
        if (!cache.containsKey(event)) {
            cache.put(event, 1);
            return 1;
        } else {
            Integer count = cache.get(event);
            if (count != null) {
                count = count + 1;
                cache.put(event, count);
                return count;
            } else {
                cache.put(event, 1);
            }
        }
        return 1;
    }

    @Override
    public void onDestroy() {
        // The pre* baselines and preAnalyzeTime are kept, so after the counters are cleared a
        // counter has to climb past its old baseline plus the threshold before it flags again.
        if (cache != null) {
            cache.clear();
        }
        callbackCount = 0;
        try {
            resultList.clear();
        } catch (Exception e) {
        }
        if (ping != null) {
            ping.onDestroy();
            // Dropping the ping makes the next analysis create a fresh one with zero failures.
            ping = null;
        }
    }
}
