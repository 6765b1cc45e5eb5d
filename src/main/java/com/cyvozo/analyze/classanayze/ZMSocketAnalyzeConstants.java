/*
 * Holds the event name and version tag that ZMSocketAnalyzer sends, plus a global flag that is
 * reset at class entry.
 */
package com.cyvozo.analyze.classanayze;

public class ZMSocketAnalyzeConstants {
    public static final String SDK_VERSION_CODE = "1";
    public static String AGENT_EVENT_SOCKET_CONNECT_ANALYZE ="socket_connect_analyze";
    public static boolean isAppInBackground = false;//判断应用是否在后台， 初始化认为在前台




}
