// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILiveRoomOption (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    public static class onExceptionListener {
    }
    public static class onAudioInitCompletedListener {
    }
}
