// Stand-in for the Tencent Bugly crash-report SDK (crash reporting cannot run here): caught exceptions are
// only printed.
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        if (throwable != null) {
            System.err.println("CrashReport.postCatchedException: " + throwable);
        }
    }
}
