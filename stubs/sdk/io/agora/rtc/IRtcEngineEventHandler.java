// Stand-in for the vendor SDK class io.agora.rtc.IRtcEngineEventHandler (not on Maven Central): only the members the app calls; no engine behind it.
package io.agora.rtc;

public class IRtcEngineEventHandler {
}
