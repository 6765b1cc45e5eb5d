// Stand-in for the Agora SDK class io.agora.rtc2.internal.AgoraLog (Agora RTC 4.x; not on Maven Central): the SDK's log, here android.util.Log.
package io.agora.rtc2.internal;

import android.util.Log;

public class AgoraLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
