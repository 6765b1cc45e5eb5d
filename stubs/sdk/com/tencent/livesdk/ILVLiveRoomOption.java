// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveRoomOption (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

public class ILVLiveRoomOption {
    public static void autoMic(boolean a0) { }
    public static void exceptionListener(com.tencent.ilivesdk.core.ILiveRoomOption.onExceptionListener a0) { }
}
