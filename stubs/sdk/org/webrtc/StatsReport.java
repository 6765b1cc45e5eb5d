// Stand-in for the vendor SDK class org.webrtc.StatsReport (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class StatsReport {
    public static class Value {
        public int name;
    public int value;
}
    public int values;
    public int id;
}
