/*
 * Collects device and app metrics: OS language, app label and version, launcher activity, RAM and
 * free disk in MiB, battery percent, launch time parsed from logcat, ping average round-trip time,
 * and whether the caller runs in the main process. Each method catches Throwable and returns a
 * fixed fallback (a DEFAULT_ constant, UNKNOWN, null or true) instead of throwing.
 * getAppLaunchTime relies on getLauncherActivity to pick its logcat line. The two shell-based
 * methods destroy their process and close the reader in finally.
 */
package com.cyvozo.track.event.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyvozo.track.event.ZLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class SystemUtil {


    private static final String TAG = "SystemUtil";
    /**
     * Fallbacks for failed measurements: ping in ms, battery in percent, RAM and disk in MiB,
     * launch time in ms.
     */
    private static final int DEFAULT_PING_AVG_RTT = 11;
    private static final int DEFAULT_BATTERY_VALUE = 40;
    private static final int DEFAULT_TOTAL_RAM_SIZE = 4000;
    private static final int DEFAULT_AVAIL_DISK_SIZE = 8000;
    private static final int DEFAULT_APP_LAUNCH_TIME = 1111;
    private static final String UNKNOWN = "UNKNOWN";

    public static String getOsLanguage(Context context) {
        try {
            // From API 24 the first entry of the locale list is used; older versions read the
            // single locale field. Either way the result is a language code such as "en".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            }
            return context.getResources().getConfiguration().locale.getLanguage();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return UNKNOWN;
    }


    /**
     * 获取App名称
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is looked up through its resource id; a failed lookup or an empty string
            // gives UNKNOWN.
            appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return TextUtils.isEmpty(appName) ? UNKNOWN : appName;
    }


    /**
     * 获取App版本号
     */
    public static String getAppVersion(Context context){
        String appVersion = null;
        try {
            appVersion =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // A missing or empty versionName also gives UNKNOWN.
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    /**
     * 获取App安装后启动Activity
     */
    public static String getLauncherActivity(Context context) {
        try {
            String pkgName = context.getPackageName();
            // Queries MAIN/LAUNCHER activities in this package only and returns the first match's
            // fully qualified class name. Returns null when none is found or the query fails.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pkgName);
            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentActivities(intent, 0);
            if (list == null || list.size() == 0) {
                return null;
            }
            return list.get(0).activityInfo.name;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 获取系统总内存
     */
    public static int getTotalRamSize(Context context) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes; dividing by 1024 twice gives MiB, so 4294967296 bytes gives
            // 4096.
            return (int) (memoryInfo.totalMem / 1024 / 1024);
        } catch (Throwable throwable) {
            return DEFAULT_TOTAL_RAM_SIZE;
        }
    }

    /**
     * 获取剩余磁盘空间
     */
    public static int getAvailDiskSize(Context context) {
        try {
            File mFile;
            // Measures the file system holding the app's data directory on API 24+, or the system
            // data directory before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mFile = context.getDataDir();
            } else {
                mFile = Environment.getDataDirectory();
            }
            StatFs statFs = new StatFs(mFile.getPath());
            long blockSize; //区块的大小
            long availableBlocks; //可用的区块数量
            // The long getters exist from API 18; older versions use the int getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            // Free bytes are block size times available blocks, shown in MiB: 4096 * 2000000 =
            // 8192000000 bytes gives 7812.
            return (int) (blockSize * availableBlocks / 1024 / 1024);
        } catch (Throwable throwable) {
            return DEFAULT_AVAIL_DISK_SIZE;
        }
    }

    /**
     * 获取电量
     */
    public static int getBatteryValue(Context context) {
        try {
            // API 21+ reads the capacity property, which is already a percentage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager batteryManager =
                        (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                int currentLevel =
                        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                return currentLevel;
            } else {
                // Registering a null receiver for the sticky battery broadcast returns its last
                // intent without subscribing.
                Intent intent =
                        new ContextWrapper(context.getApplicationContext())
                                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int rawlevel = intent.getIntExtra("level", -1); // 获得当前电量
                int scale = intent.getIntExtra("scale", -1); // 获得最大电量
                // Scales the level to a percent: level 45 with scale 50 gives 90. Any exception
                // falls through to DEFAULT_BATTERY_VALUE.
                return (rawlevel * 100) / scale; // 转化为百分比形势的电量
            }
        } catch (Throwable throwable) {
        }
        return DEFAULT_BATTERY_VALUE;
    }


    /**
     * 拉起耗时
     */
    public static int getAppLaunchTime(Context context) {
        // Stays at the default when the package or launcher activity is unknown, when no logcat
        // line matches, or on any error.
        int launchTime = DEFAULT_APP_LAUNCH_TIME;
        Process logcatProcess = null;
        BufferedReader mReader = null;
        try {
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return launchTime;
            }
            String launcherActivity = getLauncherActivity(context);
            if (TextUtils.isEmpty(launcherActivity)) {
                return launchTime;
            }
            // -d dumps the current buffer and exits, and -s keeps only ActivityManager lines, so
            // readLine reaches end of stream and the loop ends.
            logcatProcess = Runtime.getRuntime().exec("logcat -d -s ActivityManager");    //命令写入并执行
            mReader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
            String line = null;
            // 循环读写日志信息
            while ((line = mReader.readLine()) != null) {
                //过滤条件：包含关键字Displayed、包名和启动Activity
                //例如:06-22 11:11:38.151 5375 5395 I ActivityManager: Displayed com.xxx.xxx/com
                //.sankuai.meituan.home.MainActivity: +2s418ms
                line = line.trim().toLowerCase();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // A line must contain "displayed", the package name and the launcher activity name,
                // full or in the short ".Name" form, to be used.
                if (!line.contains("Displayed".toLowerCase()) || !line.contains(packageName.toLowerCase())
                        || !(line.contains(launcherActivity.toLowerCase())
                        || (launcherActivity.startsWith(packageName + ".")
                        && line.contains((packageName + "/" + launcherActivity.substring(packageName.length())).toLowerCase())))) {
                    continue;
                }
                //行按空格分隔
                String[] arr = line.split(" ");
                if (arr.length < 1) {
                    return launchTime;
                }
                //最后一列为启动时间
                String timeArr = arr[arr.length - 1];
                //启动时间须以"+"开头，去除该前缀
                if (!timeArr.startsWith("+")) {
                    // Only the first matching line is parsed. If its last token lacks "+", the
                    // default is returned and later lines are not tried.
                    return launchTime;
                }
                // Drops the "+" and splits on runs of non-digits. The trailing empty piece is
                // discarded, so "2s418ms" gives ["2", "418"] and "850ms" gives ["850"].
                String[] vals = timeArr.substring(1).split("\\D+");
                switch (vals.length) {
                    case 3: {
                        ZLog.d(TAG, "m: " + vals[0] + ", " + "s: " + vals[1] + ", " + "ms: " + vals[2]);
                        // Three groups are minutes, seconds and milliseconds, e.g. "1", "2", "3" -> 62003 ms.
                        launchTime = Integer.parseInt(vals[0]) * 60 * 1000 + Integer.parseInt(vals[1]) * 1000 + Integer.parseInt(vals[2]);
                    }
                    break;
                    case 2: {
                        ZLog.d(TAG, "s: " + vals[0] + ", " + "ms: " + vals[1]);
                        // Two groups are seconds and milliseconds, e.g. "+2s418ms" -> 2*1000+418 =
                        // 2418 ms.
                        launchTime = Integer.parseInt(vals[0]) * 1000 + Integer.parseInt(vals[1]);
                    }
                    break;
                    case 1: {
                        ZLog.d(TAG, "ms: " + vals[0]);
                        launchTime = Integer.parseInt(vals[0]);
                    }
                    break;
                    // No digit groups, or more than three, set the result to 0, which is then
                    // returned.
                    default:
                        launchTime = 0;
                        break;
                }
                ZLog.d(TAG, "time: " + launchTime);
                // Returns at the first line that passes the filter; the finally block still runs.
                return launchTime;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            // Runs on every exit path, including the early returns inside the loop, so the logcat
            // process is destroyed and its reader closed.
            try {
                if (null != logcatProcess) {
                    logcatProcess.destroy();
                }
                if (null != mReader) {
                    mReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
            }
        }
        return launchTime;
    }

    /**
     * 获取ping后的平均值
     */
    public static int pingAvgRtt(String host) {
        // PING 203.0.113.10 (203.0.113.10) 56(84) bytes of data.

        //--- 203.0.113.10 ping statistics ---
        //1 packets transmitted, 1 received, 0% packet loss, time 0ms
        //rtt min/avg/max/mdev = 6.120/6.120/6.120/0.000 ms

        int avgRtt = DEFAULT_PING_AVG_RTT;
        Process pingProcess = null;
        BufferedReader mReader = null;
        try {
            // ping的几种结果
            // 正常返回
            // ping: unknown host unknown.example
            // ping: unknown.example
            // timeout
            pingProcess = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "2", host});
            // Reads the output of the ping started above: one packet (-c 1), a two-second deadline
            // (-w 2), and the host passed as its own argument.
            mReader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));
            // 循环读写日志信息
            String line = null;
            // 最近一次统计行无丢包为1，有丢包为0
            int lossFree = 0 ;
            // The average comes from the rtt line, which ends the loop with break. If output ends
            // without that line, lossFree (0 or 1) becomes the result instead of the default.
            while ((line = mReader.readLine()) != null) {
                line = line.trim().toLowerCase();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                if (line.contains("received") && line.contains("packet loss")) {
                    // 1 packets transmitted, 1 received, 0% packet loss, time 0ms
                    ZLog.d(TAG, "pingAvgRtt: " + line);
                    String lossTip = "received";
                    // Takes the value just before "packet loss", e.g. "0%" -> "0".
                    String lossStr = line.substring(line.indexOf(lossTip) + lossTip.length() + 1,
                            line.indexOf("packet loss")).replace("%", "").trim();
                    // Keeps only the text after the last comma, so "0 received, +1 errors, 100%
                    // packet loss" yields "100" rather than "+1 errors, 100".
                    lossStr = lossStr.substring(lossStr.lastIndexOf(',') + 1).trim();
                    ZLog.d(TAG, "pingAvgRtt: lossValue = " + lossStr);
                    float lossValue = Float.parseFloat(lossStr);
                    // Any loss above 0% marks the statistics as lossy (0); otherwise they are
                    // loss-free (1).
                    lossFree = lossValue > 0 ? 0 : 1 ;
                } else if (line.contains("rtt") && line.contains("min/avg/max/mdev")) {
                    // rtt min/avg/max/mdev = 6.120/6.120/6.120/0.000 ms
                    ZLog.d(TAG, "pingAvgRtt: " + line);
                    String startTip = "min/avg/max/mdev";
                    // 跳过 " = " 后截取数值部分
                    String otherStr = line.substring(line.indexOf(startTip) + startTip.length() + 3);
                    // A malformed rtt line leaves the loop with line still non-null, so avgRtt
                    // keeps DEFAULT_PING_AVG_RTT.
                    if (TextUtils.isEmpty(otherStr) || !otherStr.contains("/")) {
                        break;
                    }
                    // "6.120/6.120/6.120/0.000 ms" splits into four parts, and vals[1], "6.120",
                    // rounds to 6.
                    String[] vals = otherStr.split("/");
                    if (vals.length < 2) {
                        break;
                    }
                    avgRtt = Math.round(Float.parseFloat(vals[1]));
                    ZLog.d(TAG, "avgRtt: " + avgRtt);
                    break;
                }
            }
            // line is null only when no rtt line broke the loop. A lost packet, or an unknown host
            // with no statistics line, gives 0; a reply without an rtt line gives 1.
            if(line == null){
                // 读完输出仍未取到平均值
                avgRtt = lossFree ;
            }

        } catch (Throwable ignore) {
            // A parse failure lands here and returns whatever avgRtt held at that point, normally
            // the default.
            ignore.printStackTrace();
        } finally {
            try {
                if (null != pingProcess) {
                    pingProcess.destroy();
                }
                if (null != mReader) {
                    mReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
            }
        }
        return avgRtt;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context mContext) {
        // Scans running processes for this pid and compares its name with the application's
        // default process name.
        try {
            int pid = android.os.Process.myPid();
            String processName = null;
            Context context = mContext.getApplicationContext();
            if (null != context) {
                ActivityManager am =
                        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (null != am) {
                    List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
                    if (null != l) {
                        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
                        while (i.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = i.next();
                            if (null != info && info.pid == pid) {
                                processName = info.processName;
                            }
                        }
                    }
                }
                String mainProcessName = context.getApplicationInfo().processName;
                ZLog.d(TAG,
                        "isMainProcess: mainProcessName = " + mainProcessName + ", "
                                + "currentProcessName = " + processName);
                // Only two known, differing names return false. A missing name, an unavailable
                // list or any exception falls through to true.
                if (!TextUtils.isEmpty(mainProcessName) && !TextUtils.isEmpty(processName)) {
                    return mainProcessName.equals(processName);
                }
            }

        } catch (Throwable ignore) {
        }
        // 获取不到，就返回true
        return true;
    }
}
