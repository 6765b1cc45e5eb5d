/*
 * Keeps one shared snapshot of CPU load, upstream audio bitrate and network quality, and maps each
 * to an icon and, for the network, a message. Each update method takes a media-engine stats object
 * and does nothing on null. Otherwise it rewrites its fields and posts the whole manager as a
 * sticky event, so subscribers read the latest values from the instance itself. When quality is 4
 * or worse, or unknown, the network path also queues a toast through ToastView. networkType is
 * only read here: the value 2 selects the wifi icons and any other value selects the 4g icons.
 */
package com.zenvevio.course.am.currentlesson.util

import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.media.base.status.ZMMediaNetworkQuality
import com.cyvozo.media.base.status.ZMMediaRtcStats
import com.zenvevio.course.am.R

/**
 * 网络cpu
 */
class CpuNetworkStatusManager private constructor() {

    /**
     * 3g,4g,wifi
     */
    var networkType = 2

    /**
     * 网络质量
     */
    var netQuality = 1

    /**
     * 网络状态描述
     */
    var message = ""

    /**
     * 网络图标
     */
    var qualityResId = R.mipmap.icon_wifi_good

    /**
     * cpu使用率
     */
    var cpuUseValue = 0

    /**
     * cpu图标
     */
    var cpuResId = R.mipmap.icon_cpu_17

    /**
     * 上行码率
     */
    var txAudioKBitRate = 0


    /**
     * The nested holder object is created on first access to instance, so every caller shares one
     * manager.
     */
    companion object {
        @JvmStatic
        val instance: CpuNetworkStatusManager = CpuNetworkStatusManagerHolder.holder
    }

    private object CpuNetworkStatusManagerHolder {
        val holder = CpuNetworkStatusManager()
    }

    //cpu网络状态
    fun updateZMMediaRtcStats(stats: ZMMediaRtcStats?) {
        stats?.let {
            // cpuTotalUsage is read as a fraction and toInt truncates, so 0.899 gives 89.
            cpuUseValue = (it.cpuTotalUsage * 100).toInt()
            txAudioKBitRate = it.txAudioKBitRate

            // Values below 50 pick icon_cpu_17, 50 to 89 pick icon_cpu_50, and 90 or more pick
            // icon_cpu_90. For example, 89 still maps to icon_cpu_50.
            cpuResId = when {
                cpuUseValue < 50 ->
                    R.mipmap.icon_cpu_17
                cpuUseValue < 90 ->
                    R.mipmap.icon_cpu_50
                else -> R.mipmap.icon_cpu_90
            }
            // Because the event is sticky, a subscriber that registers later still receives the
            // latest state.
            EventBusHelper.postSticky(this)
        }
    }

    /**
     * 网络状态。value : 0 未知  1 very good 2 good 3 poor 4 bad 5 very bad 6  down
     * 1,2 网络好
     * 3 网络一般
     * 4,5 网络较差，并提示切换网络
     * 0,6 及其他 网络异常，并提示切换网络
     * 图标根据网络类型显示 wifi 或 4g
     */
    fun updateZMMediaNetworkQuality(netQualityStats: ZMMediaNetworkQuality?) {
        netQualityStats?.let {
            // Only stats whose uid is the string "0" are used. Any other uid returns without
            // changing fields or posting.
            if ("0" != it.uid) {
                return
            }
            // The tx and rx qualities are averaged and then truncated. For example, tx 2 and rx 3
            // give 2.5, which becomes 2 (good), while tx 3 and rx 4 give 3 (normal).
            val n = (netQualityStats.txQuality * 0.5 + it.rxQuality * 0.5).toInt()
            netQuality = n
            qualityResId = when (n) {
                1, 2 -> {
                    message = "音视频网络好"
                    if (networkType == 2) R.mipmap.icon_wifi_good else R.mipmap.icon_4g_4
                }
                3 -> {
                    message = "音视频网络一般"
                    if (networkType == 2) R.mipmap.icon_wifi_normal else R.mipmap.icon_4g_3
                }
                4, 5 -> {
                    message = "音视频网络较差"
                    // The toast priority is taken from TipsInClassValue.get for the same text that
                    // is shown.
                    ToastView.instance.showToast(TipsInClassValue.get("网络不稳定，请切换网络"), "网络不稳定，请切换网络")
                    if (networkType == 2) R.mipmap.icon_wifi_normal else R.mipmap.icon_4g_2
                }
                0, 6 -> {
                    message = "音视频网络异常"
                    ToastView.instance.showToast(TipsInClassValue.get("网络不稳定，请切换网络"), "网络不稳定，请切换网络")
                    if (networkType == 2) R.mipmap.icon_wifi_bad else R.mipmap.icon_4g_1
                }
                else -> {
                    message = "音视频网络异常"
                    ToastView.instance.showToast(TipsInClassValue.get("网络不稳定，请切换网络"), "网络不稳定，请切换网络")
                    if (networkType == 2) R.mipmap.icon_wifi_bad else R.mipmap.icon_4g_1
                }
            }
            // The post happens only after netQuality, message and qualityResId have all been set,
            // so subscribers never see a partial update.
            EventBusHelper.postSticky(this)
        }
    }

}
