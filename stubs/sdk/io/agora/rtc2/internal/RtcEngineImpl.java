// Stand-in for the Agora SDK class io.agora.rtc2.internal.RtcEngineImpl (Agora RTC 4.x; not on Maven Central). The real engine runs in the
// SDK's native libraries, which a JVM cannot load: initializeNativeLibs answers false, so RtcEngine2.create returns
// null as it does on a device where the libraries fail to load.
package io.agora.rtc2.internal;

import android.content.Context;

import io.agora.rtc2.IRtcEngineEventHandler2;
import io.agora.rtc2.RtcEngine;

public class RtcEngineImpl extends RtcEngine {

    private Context context;
    private String appId;
    private IRtcEngineEventHandler2 handler;

    public RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler2 handler) {
        reinitialize(context, appId, handler);
    }

    public static boolean initializeNativeLibs() {
        return false;
    }

    @Override
    public void reinitialize(Context context, String appId, IRtcEngineEventHandler2 handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }
}
