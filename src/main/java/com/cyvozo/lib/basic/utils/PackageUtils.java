/*
 * Reads facts about the running app from the PackageManager (version, manifest meta-data, last
 * update time), checks which package owns the top task, and reads device facts from kernel files
 * under /proc and /sys. Every method is static and independent of the others: some take a Context,
 * while others call Utils.getContext(). Package lookup failures and file read failures are caught
 * and turned into fallback values ("", 0, null, or the runtime processor count), so callers test
 * the returned value instead of catching.
 */
package com.cyvozo.lib.basic.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's package facts and a few facts of the device it runs on.
 */
public class PackageUtils {

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" rather than null, so callers can concatenate or compare the name without
            // a null check.
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown version code.
            return 0;
        }
    }

    /**
     * A &lt;meta-data&gt; value of the application in the manifest, e.g. "UMENG_CHANNEL"; null when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            // GET_META_DATA is required; without it ai.metaData stays null and every key reads as
            // absent.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(key);
                // String.valueOf turns non-string meta-data into text; for example, an integer
                // value of 123 in the manifest becomes "123".
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no value
        }
        return null;
    }

    /**
     * Time (ms) the app was last installed or updated.
     */
    public static long getLastUpdateTime() {
        // Depends on Utils.getContext() returning a usable context, since no Context is passed in.
        Context context = Utils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Whether the top activity of the running task belongs to this package.
     */
    public static boolean isTopActivity(String packageName) {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the first (most recent) task is requested, and its top activity alone decides the
        // answer.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // packageName must be non-null; a task without a top activity counts as not on top.
        return top != null && packageName.equals(top.getPackageName());
    }

    /**
     * The "Hardware" name of /proc/cpuinfo; "" when unknown.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    // Splits once on the colon and the whitespace after it. For example,
                    // "Hardware\t: ABC123" gives ["Hardware\t", "ABC123"]. A colon with no
                    // following whitespace leaves one part, which gives "".
                    String[] parts = line.split(":\\s+", 2);
                    return parts.length > 1 ? parts[1].trim() : "";
                }
            }
        } catch (Exception e) {
            // unknown
        }
        return "";
    }

    /**
     * Highest frequency of CPU 0 in kHz, as the kernel reports it; "" when unknown.
     */
    public static String getCpuHZ() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            // The file holds a single number, such as "2841600", and it is returned as trimmed
            // text without parsing.
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Number of CPU cores (the cpuN folders of /sys/devices/system/cpu).
     */
    public static int getNumCores() {
        try {
            final Pattern cpu = Pattern.compile("cpu[0-9]+");
            // Counts entries named cpu followed by digits, so cpu0 to cpu7 gives 8, while siblings
            // such as cpufreq or cpuidle are skipped.
            File[] files = new File("/sys/devices/system/cpu/").listFiles(pathname -> cpu.matcher(pathname.getName()).matches());
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Exception e) {
            // fall back below
        }
        // Used when the folder can't be listed or has no matching entries: the count of processors
        // the runtime reports as available.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Total RAM in kB (MemTotal of /proc/meminfo); 0 when unknown.
     */
    public static long getTotalRAM() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal")) {
                    // Strips every non-digit, so "MemTotal:  3809284 kB" becomes 3809284. A line
                    // with no digits fails to parse, lands in the catch, and gives 0.
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (Exception e) {
            // unknown
        }
        return 0;
    }
}
