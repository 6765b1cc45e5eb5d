// Stand-in for the vendor SDK class org.webrtc.Logging (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class Logging {
    public static enum Severity { LS_INFO }
    /**
     * Enables no logging here.
     */
    public static Object enableLogToDebugOutput(org.webrtc.Logging.Severity a0) { return null; }
}
