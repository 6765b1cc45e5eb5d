// Stand-in for the Agora SDK class io.agora.rtc2.IRtcEngineEventHandler2 (Agora RTC 4.x; not on Maven Central): the engine's event handler
// that RtcEngine2.create takes (no callback is called by the tree's code).
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler2 {
}
