// Stand-in for the Agora SDK class io.agora.rtc2.RtcEngine (Agora RTC 4.x; not on Maven Central; the real engine is native): the shared
// engine instance that RtcEngine2.create builds or reinitialises.
package io.agora.rtc2;

import android.content.Context;

public abstract class RtcEngine {

    protected static RtcEngine mInstance;

    public abstract void reinitialize(Context context, String appId, IRtcEngineEventHandler2 handler);
}
