/*
 * Samples this process's CPU share from /proc and its Java heap usage from Runtime, and hands the
 * result to one registered listener. A single shared instance is reached through instance.
 * setListener swaps the receiver, and init stores an ActivityManager and starts an io-scheduler
 * interval whose Disposable destroy releases. updatePerformanceInfo reuses one mutable snapshot
 * object, filling cpu and memory before calling the listener. CPU sampling keeps the two /proc
 * files open between calls and remembers the previous tick totals, so each figure covers the span
 * since the last sample.
 */
package com.cyvozo.media.base

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

class ZMMediaPerformanceStore private constructor() {
    companion object {
        /**
         * Reported as the CPU value on Android O and later, and held as the starting value before
         * any sample.
         */
        const val DEFAULT_CPU_VALUE = 0L
        @JvmStatic
        val instance = ZMMediaPerformanceHolder.holder
    }

    private object ZMMediaPerformanceHolder {
        val holder = ZMMediaPerformanceStore()
    }

    /**
     * Interval period in milliseconds passed to Observable.interval in init, ten seconds.
     */
    private var updateTime: Long = 10000
    private var disposable: Disposable? = null
    private var listener: ZMMediaPerformanceListener? = null

    private var am: ActivityManager? = null
    private val defaultMemory: ZMMediaMemory = ZMMediaMemory(0, 0, 0, 0)
    /**
     * One snapshot is mutated in place for every notification, so a listener that keeps it sees
     * later values.
     */
    private var state: ZMMediaPerformance = ZMMediaPerformance(DEFAULT_CPU_VALUE, defaultMemory)
    private val overAndroidO by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.O }
    fun setListener(listener: ZMMediaPerformanceListener?) {
        clearListener()
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    private fun updatePerformanceInfo() {
        // Without a listener nothing is sampled; any exception from sampling or the callback is
        // printed and swallowed.
        listener?.let {
            try {
                state.cpu = currentCup()
                state.memory = currentMemory()
                it.onZMMediaPerformanceChange(state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun init(context: Context?) {
        am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        Observable.interval(updateTime, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(dis: Disposable) {
                        disposable = dis
                    }

                    override fun onNext(number: Long) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Dog.e("interval onError " + e.localizedMessage)
                        disposable?.dispose()
                    }

                    override fun onComplete() {
                        disposable?.dispose()
                    }
                })
    }

    fun destroy() {
        am = null
        disposable?.dispose()
    }

    private fun currentCup(): Long {
        // Any share below 1, including the zero from the baseline sample, reports as 1; otherwise
        // toLong truncates, so 2.7 becomes 2.
        return if (overAndroidO) DEFAULT_CPU_VALUE else {
            val cup = getCPUData()
            if (cup < 1) {
                1
            } else {
                cup.toLong()
            }
        }
    }

    private fun currentMemory(): ZMMediaMemory {
        val max = (Runtime.getRuntime().maxMemory()).MB()
        val total = (Runtime.getRuntime().totalMemory()).MB()
        val free = (Runtime.getRuntime().freeMemory()).MB()
        return ZMMediaMemory(max, total, free, total - free)
    }

    private var procStatFile: RandomAccessFile? = null
    private var appStatFile: RandomAccessFile? = null
    private var lastCpuTime: Long = 0
    private var lastAppCpuTime: Long = 0
    private fun getCPUData(): Float {
        var ret = 0.0f
        try {
            // The files open on first use and are rewound afterwards, so each call rereads the
            // current first line.
            if (procStatFile == null || appStatFile == null) {
                procStatFile = RandomAccessFile("/proc/stat", "r")
                appStatFile = RandomAccessFile("/proc/" + Process.myPid() + "/stat", "r")
            } else {
                procStatFile?.seek(0L)
                appStatFile?.seek(0L)
            }
            val statLine = procStatFile?.readLine()
            val statStatLine = appStatFile?.readLine()
            if (statLine == null || statStatLine == null) {
                return 0.0f
            }
            val procStats = statLine.splitArray()
            val appStats = statStatLine.splitArray()
            val cpuTime = procStats.getCpuTimeFromProcStats()
            val appTime = appStats.getAppCpuTimeFromAppStats()
            // The first successful read only records the baseline tick totals and yields 0.
            if (lastCpuTime == 0L && lastAppCpuTime == 0L) {
                lastCpuTime = cpuTime
                lastAppCpuTime = appTime
                return 0.0f
            }
            // This is the share of all CPU ticks spent by this process since the last sample: an
            // app delta of 5 over a total delta of 200 gives 2.5 percent.
            ret = (appTime - lastAppCpuTime).toFloat() / (cpuTime - lastCpuTime).toFloat()
            ret *= 100F
            lastCpuTime = cpuTime
            lastAppCpuTime = appTime
        } catch (e: Exception) {
            Dog.e("getCPUData fail: $e")
        }
        return ret
    }

}
