// Stand-in for the vendor SDK class org.webrtc.StatsReport (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class StatsReport {
    public static class Value {
        public java.lang.String name;
    public java.lang.String value;
}
    public org.webrtc.StatsReport.Value[] values;
    public java.lang.String id;
}
