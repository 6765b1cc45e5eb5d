// Stand-in for the Tencent Bugly crash-report SDK (crash reporting cannot run here): caught exceptions are
// only printed.
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        if (throwable != null) {
            System.err.println("CrashReport.postCatchedException: " + throwable);
        }
    }

    private static String userId;

    /** The user the next reports belong to (SettingActivity / CancellationActivity clear it on logout). */
    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Drops the pair; Bugly attaches it to later crash reports.
     */
    public static void putUserData(android.content.Context context, String key, String value) {
    }
}
