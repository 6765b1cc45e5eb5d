/*
 * Measures CPU usage as percentages. getCpuInfo is the only public entry and picks a source by API
 * level: on API 26 and above it runs top and reads the cpu and idle figures from the summary line,
 * and below that it reads the aggregate first line of /proc/stat. Two private per-app variants
 * follow the same split. One reads this process's %CPU value from top's rows; the other compares
 * /proc/stat with /proc/<pid>/stat between calls. The /proc/stat reader is opened once, rewound
 * with seek on later calls and shared by both /proc-based methods, so the instance carries state
 * from one call to the next.
 */
package com.cyvozo.inf.an.jsui.device;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * @desc: cpu相关可用信息收集。
 */
public class CpuInfo {

    // 上一次统计到的总cpu运行时间。
    private Long mLastCpuTime;
    // 上一次统计到的app cpu运行时间。
    private Long mLastAppCpuTime;
    // 统计总cpu时间所需。
    private RandomAccessFile mProcStatFile;
    // 统计app cpu时间所需。
    private RandomAccessFile mAppStatFile;

    /**
     * get cpu信息。
     */
    public String getCpuInfo() {
        // CPU占用率
        String cpuInfo = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The float is returned as text, for example 20.0 becomes "20.0", and a failure inside
            // either path gives "0.0".
            cpuInfo = getCpuTotalUsageO() + "";
        } else {
            cpuInfo = getCpuTotalUsageUnderO() + "";
        }
        return cpuInfo;
    }

    /**
     * 返回当前app cpu占用的百分比（总）。
     */
    private float getAppCpuUsageO() {
        float appUsage = 0.0f;
        Process process = null;
        try {
            // One iteration, so top exits by itself and the output stream ends.
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String info = "";
            int cpuIndex = -1;
            while ((info = reader.readLine()) != null) {
                info = info.trim();
                if (TextUtils.isEmpty(info)) {
                    continue;
                }
                // The first line with a CPU token is taken as the header, and its column index is
                // kept for the process rows that follow.
                int tempIndex = getIndex(info, "CPU");
                if (tempIndex != -1) {
                    // A merged "S[%CPU]" header token spans the state and %CPU columns of each row.
                    if (info.split("\\s+")[tempIndex].toUpperCase().startsWith("S[")) {
                        tempIndex++;
                    }
                    cpuIndex = tempIndex;
                    continue;
                }
                // Rows are matched by their leading pid text, and rows that come before any header
                // are skipped because cpuIndex is still -1.
                if (info.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = info.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    // Dividing by the core count scales the value, for example 50 on 4 cores gives
                    // 12.5.
                    float usage = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();
                    appUsage = usage;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return appUsage;
    }

    /**
     * app cpu占用的百分比（总）。
     *
     * @return 返回值为 [监听时间段内应用进程]的cpu时间占[监听时间段内所有进程]的cpu时间的百分比
     * 【不能超过100%，因为这里所有进程是以不同进程核心数为倍数的，例如双核，所有进程为上限为200%】。
     */
    private float getAppCPUUsageUnderO() {
        try {
            // If either file is still unopened, both are opened anew; otherwise both are rewound
            // so that readLine returns the current first line again.
            if (mProcStatFile == null || mAppStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                mProcStatFile.seek(0L);
                mAppStatFile.seek(0L);
            }
            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();

            // The aggregate /proc/stat line begins with "cpu" and then two spaces, so split(" ")
            // leaves an empty string at index 1 and puts user through softirq at indices 2 to 8.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");

            /**
             * /proc/stat和/proc/pid/stat内容解释。
             * 第一行是系统CPU统计，除了cpu名称以外，其余从左到右依次是CPU时间，
             根据顺序分别是user(用户态【非特权模式】时间），nice（用户态时间，包括优先级调整时间），
             system（内核（管态）时间，包括软硬中断），idle（系统空闲时间），iowait（IO延迟），
             irq（硬中断），softirq（软中断），guest（虚拟机时间）。
             * 第二行是当前pid的应用进程CPU统计，其中第14个字段为[utime %lu]，为线程【进程】在用户态已运行的时间。
             * 15 stime 线程【进程】在内核（管态）已运行的时间。
             */
            long procTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3])
                    + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                    + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7])
                    + Long.parseLong(procStats[8]);
            long appTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
            // The first call only stores the baseline and returns 0; later calls report usage over
            // the interval since the previous call.
            if (mLastCpuTime == null && mLastAppCpuTime == null) {
                mLastCpuTime = procTime;
                mLastAppCpuTime = appTime;
                return 0;
            }
            // Example: app time grows by 20 ticks while total time grows by 400, giving 20 / 400 *
            // 100 = 5.0. If total time has not changed, the float division gives NaN or Infinity
            // instead of throwing.
            float usage = (appTime - mLastAppCpuTime) / (float) (procTime - mLastCpuTime) * 100;
            mLastCpuTime = procTime;
            mLastAppCpuTime = appTime;
            return usage;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 返回当前所有进程cpu占用的百分比（总）。
     */
    private float getCpuTotalUsageO() {
        float cpuUsage = 0.0f;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String info = "";
            while ((info = reader.readLine()) != null) {
                info = info.trim().toLowerCase();
                if (TextUtils.isEmpty(info)) {
                    continue;
                }
                // Only the summary line that names all five fields is used; the text is already
                // lowercased, so the index lookups below match regardless of the case top prints.
                if (info.contains("cpu") && info.contains("user") && info.contains("nice") && info.contains("sys") && info.contains("idle")) {
                    // Each index is the first whitespace token that contains the word, for example
                    // "800%cpu" and "750%idle".
                    int cpuIndex = getIndex(info, "cpu");
                    int idleIndex = getIndex(info, "idle");
                    if (cpuIndex != -1 && idleIndex != -1) {
                        String[] param = info.split("\\s+");
                        if (param.length <= cpuIndex || param.length <= idleIndex) {
                            continue;
                        }
                        String cpu = param[cpuIndex];
                        if (cpu.contains("%")) {
                            cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                        }
                        String idle = param[idleIndex];
                        if (idle.contains("%")) {
                            idle = idle.substring(0, idle.lastIndexOf("%"));
                        }
                        cpuUsage = Float.parseFloat(cpu);
                        float idleUsage = Float.parseFloat(idle);
                        // Example: 800%cpu with 750%idle gives (800 - 750) * 100 / 800 = 6.25.
                        cpuUsage = (cpuUsage - idleUsage) * 100 / cpuUsage;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return cpuUsage;
    }

    /**
     * 返回当前所有进程cpu占用的百分比（总）。
     */
    private float getCpuTotalUsageUnderO() {
        try {
            // Opened on the first call and rewound on later calls; this reader is shared with the
            // per-app /proc method.
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            } else {
                mProcStatFile.seek(0L);
            }
            String procStatString = mProcStatFile.readLine();
            String[] cpuInfos = procStatString.split(" ");
            // Index 5 is idle, which is counted in the total and then subtracted out again.
            long idle = Long.parseLong(cpuInfos[5]);
            long cpuTotalt = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3])
                    + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[5])
                    + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[7])
                    + Long.parseLong(cpuInfos[8]);
            // /proc/stat counters accumulate from boot, so this is the busy share over that whole
            // span. Example: user 100, nice 0, system 50, idle 800, iowait 30, irq 10 and softirq
            // 10 give a total of 1000 and busy time of 200, so the result is 20.0.
            return (cpuTotalt - idle) * 100f / cpuTotalt;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取传入key关键字在空白分割的字符串中的位置索引。
     */
    private int getIndex(String str, String key) {
        // This contains test is case-sensitive while the token test below is not, so the key must
        // appear in the exact case given before any index can be found.
        if (str.contains(key)) {
            String[] title = str.split("\\s+");
            for (int i = 0; i < title.length; i++) {
                if (title[i].toLowerCase().contains(key.toLowerCase())) {
                    // Returns the first matching token, so a key that also appears inside an
                    // earlier token resolves to that earlier column.
                    return i;
                }
            }
        }
        return -1;
    }
}
