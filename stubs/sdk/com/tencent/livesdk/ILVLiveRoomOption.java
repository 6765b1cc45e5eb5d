// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveRoomOption (Tencent iLive, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption extends ILiveRoomOption {

    public ILVLiveRoomOption(java.lang.String hostId) {
    }
}
