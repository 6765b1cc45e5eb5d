// Stand-in for the Aliyun OSS SDK (com.aliyun.dpa:oss-android-sdk is not on Maven Central): only what the app calls.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    /**
     * Does nothing here, while the SDK turns on its own log output.
     */
    public static void enableLog() {
    }
}
