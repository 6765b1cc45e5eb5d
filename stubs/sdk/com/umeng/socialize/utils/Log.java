// Stand-in for the UMeng share SDK's log helper (com.umeng.umsdk:share-core, not on Maven Central): writes to the
// platform log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
