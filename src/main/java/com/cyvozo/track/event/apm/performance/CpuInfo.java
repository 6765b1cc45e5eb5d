package com.cyvozo.track.event.apm.performance;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * Keeps the latest app and device-wide CPU percentages. Index 0 is the app and index 1 is the
 * total. sampling() refreshes them and getCpuUsages() reads them.
 */
class CpuInfo {
    static final float DEFAULT_APP_USAGE = 2.3333f;
    static final float DEFAULT_TOTAL_USAGE = 2.3333f;

    private float[] mCpuUsages = new float[2];  //0:app;1:total
    private RandomAccessFile mProcStatFile;
    /**
     * These are the totals from the previous /proc sample. Both stay null until the first sample,
     * which tells genCpuUsageUnderO that no interval delta can be taken yet.
     */
    private Long mLastCpuTime;
    private RandomAccessFile mAppStatFile;
    private Long mLastAppCpuTime;

    CpuInfo() {
    }

    /**
     * SDK 26 is Android O. From O on, the top output is parsed; below it, the /proc stat files are
     * read directly.
     */
    void sampling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //api大于等于26,从已知的命令采样
            genCpuUsageO();
        } else {
            //api小于26,从读文件采样
            genCpuUsageUnderO();
        }
    }

    /**
     * Values of zero or below are replaced before returning: the app value falls back to
     * DEFAULT_APP_USAGE, and the total falls back to the app value. The live array is returned, so
     * callers share it with later samples.
     */
    float[] getCpuUsages() {
        if (mCpuUsages[0] <= 0) {
            mCpuUsages[0] = DEFAULT_APP_USAGE;
        }
        if (mCpuUsages[1] <= 0) {
            mCpuUsages[1] = mCpuUsages[0];
        }
        return mCpuUsages;
    }

    /**
     * Method to get CPU usage data.api >= 26
     * Calculate the CPU usage of a APP according to top result.
     * CPU(%): 4.6% user + 2.3% nice + 6.9% sys + 86.2% idle + 0.0% iow + 0.0% irq + 0.0% sirq
     * PID USER         PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS
     * USER：进程属主的名字
     * PR：进程的优先级别
     * NI：进程的优先级别数值
     * VIRT：进程占用虚拟内存大小
     * RES：进程占用的物理内存大小
     * SHR：共享内存大小
     * S：进程的状态
     * %CPU：进程占用的CPU百分比
     * %MEM：进程占用的物理内存百分比
     * TIME+：进程启动到现在的总的CPU时间
     * PID：进程的ID
     * 具体命令：
     * top -n 1
     * -n is to specify times of loops，default = 1
     * -m is to specify the number of tasks to show
     */
    private void genCpuUsageO() {
        Process process = null;
        BufferedReader reader = null;
        try {
            //获取cpu使用情况
            process = Runtime.getRuntime().exec("top -n 1");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int pidIndex = -1;
            while ((line = reader.readLine()) != null) {
                // Lowercasing lets the header keywords match whatever case top prints them in.
                line = line.trim().toLowerCase();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (line.contains("cpu") && line.contains("user")
                        && line.contains("nice") && line.contains("sys")
                        && line.contains("idle")) {
                    // getIndex picks the first token containing the key, so the total comes from a
                    // token like "800%cpu" and idle from one like "700%idle".
                    int cpuIndex = getIndex(line, "cpu");
                    int idIndex = getIndex(line, "idle");
                    if (cpuIndex == -1 || idIndex == -1) {
                        continue;
                    }
                    String[] params = line.split("\\s+");
                    if (params.length <= cpuIndex || params.length <= idIndex) {
                        continue;
                    }
                    String totalValue = params[cpuIndex];
                    // Everything from the last '%' onward is cut off, so "800%cpu" becomes "800".
                    if (totalValue.contains("%")) {
                        totalValue = totalValue.substring(0, totalValue.lastIndexOf("%"));
                    }
                    String idValue = params[idIndex];
                    if (idValue.contains("%")) {
                        idValue = idValue.substring(0, idValue.lastIndexOf("%"));
                    }
                    float total = Float.parseFloat(totalValue);
                    float idle = Float.parseFloat(idValue);
                    // With total 800 and idle 700, this gives (800 - 700) * 100 / 800 = 12.5
                    // percent.
                    mCpuUsages[1] = (total - idle) * 100 / total;
                } else if (line.contains("pid") && line.contains("user") && line.contains("cpu") && line.contains("mem")) {
                    // The column header's token containing "cpu" marks the %CPU column. Process
                    // rows seen before this header are ignored because pidIndex is still -1.
                    int pidMayIndex = getIndex(line, "cpu");
                    if (pidMayIndex != -1) {
                        // A merged "s[%cpu]" header token spans the state and %CPU columns of each row.
                        if (line.split("\\s+")[pidMayIndex].startsWith("s[")) {
                            pidMayIndex++;
                        }
                        pidIndex = pidMayIndex;
                    }
                } else if (line.startsWith(String.valueOf(android.os.Process.myPid())) && pidIndex != -1) {
                    // The value comes from this process's row, in the column found by the header.
                    String[] topPidInfo = line.split("\\s+");
                    if (topPidInfo.length <= pidIndex) {
                        continue;
                    }
                    String appValue = topPidInfo[pidIndex];
                    if (appValue.endsWith("%")) {
                        appValue = appValue.substring(0, appValue.lastIndexOf("%"));
                    }
                    // top reports per-core percentages summed over all cores. For example, 200 on
                    // 8 processors becomes 25.
                    mCpuUsages[0] = Float.parseFloat(appValue) / Runtime.getRuntime().availableProcessors(); //top结果是多核的，除以一核所有核数,防止 >100
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Destroying the process ends top even if its output was not read to the end.
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Method to get CPU usage data.api < 26
     * to get overall CPU usage value and app's CPU usage value from proc/stat and proc/self/stat
     * <p>
     * Example： cpu 6688779 11896 2956153 37347124 80188 0 96492 0 0 0
     * System uptime，which is the sum of all the fields
     * cpu field0, cpu user, normal processes executing in user mode:taskTime
     * cpu filed1，cpu nice，niced processes executing in user mode
     * cpu filed2，cpu system，processes executing in kernel mode
     * cpu filed3，cpu idle，time unused and twiddling thumbs
     * cpu filed4，iowait，waiting for I/O to complete. This is considered idle time too
     * cpu filed5
     * cpu filed6
     * cpu filed7
     * cpu filed8，steal time: Time spent in other OS when running in a virtualized environment
     * cpu filed9，interrupts serviced: Normally zero
     */
    private void genCpuUsageUnderO() {
        // Both files stay open across calls and are rewound with seek(0), so each read starts from
        // the beginning of the file. A missing file or an unparsable line is swallowed below, and
        // the previous values are kept.
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            } else {
                mProcStatFile.seek(0);
            }

            if (mAppStatFile == null) {
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                mAppStatFile.seek(0);
            }

            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();

            // The aggregate line starts "cpu" followed by two spaces, so procStats[1] is empty.
            // Index 2 is user, 5 is idle and 8 is softirq.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");

            long idleCpuTime = Long.parseLong(procStats[5]);
            long totalCpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) +
                    Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                    + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) +
                    Long.parseLong(procStats[8]);
            // Fields 13 and 14 of the process stat line are utime and stime, in clock ticks.
            long appCpuTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);

            //[lastCpuTime to now] or [mAppStatFile crate to now]
            if (mLastCpuTime == null && mLastAppCpuTime == null) {
                // The first call has no baseline, so the app value is the default. The current
                // totals still become the baseline below.
                mCpuUsages[0] = DEFAULT_APP_USAGE;
            } else {
                // This is the app's share of all CPU time over the interval. For example, an app
                // delta of 50 ticks against a total delta of 1000 gives 5 percent.
                mCpuUsages[0] = ((float) (appCpuTime - mLastAppCpuTime) / (float) (totalCpuTime - mLastCpuTime)) * 100F;
            }
            // The total is computed from cumulative counters since boot, not from the interval.
            mCpuUsages[1] = (totalCpuTime - idleCpuTime) * 100F / totalCpuTime;

            mLastCpuTime = totalCpuTime;
            mLastAppCpuTime = appCpuTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first whitespace-separated token containing the key, or -1 when no
     * token does.
     */
    private int getIndex(String line, String key) {

        String lineTmp = line.toLowerCase();
        String keyTmp = key.toLowerCase();
        if (!lineTmp.contains(keyTmp)) {
            return -1;
        }
        String[] splits = lineTmp.split("\\s+");
        for (int i = 0; i < splits.length; i++) {
            if (splits[i].contains(keyTmp)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Closes both files and nulls them, so the next sample reopens them.
     */
    void closeFiles() {
        try {
            if (mAppStatFile != null) {
                mAppStatFile.close();
                mAppStatFile = null;
            }
            if (mProcStatFile != null) {
                mProcStatFile.close();
                mProcStatFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
