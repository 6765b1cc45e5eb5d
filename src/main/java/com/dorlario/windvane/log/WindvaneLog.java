/*
 * Formats each message as "[tag] msg" and forwards it to ZMLogan under one fixed log tag, with a
 * level string of "error" for the error channel and "info" for everything else. linkLog, errorLog
 * and the two-argument log all funnel into the three-argument log. Messages are dropped silently
 * while ZMLogan reports it is not initialized.
 */
package com.dorlario.windvane.log;

import com.cyvozo.track.event.ZMLogan;

/**
 * @description h5日志
 */
public class WindvaneLog {

    public static final int LOG_LEVEL_DEF = 0;//兜底考虑
    public static final int LOG_LEVEL_CORE = 1;
    public static final int LOG_LEVEL_ERROR = 2;//关键节点错误

    private static final String ZMLOGAN_TAG = "DorlarioLog_Windvane";
    private static final String LOG_TYPR_ZML_LINK = "WindvaneLink";//link
    private static final String LOG_TYPR_ZML_ERROR = "WindvaneError";//error

    public static void linkLog(String tag, String msg) {
        log(tag, msg, LOG_TYPR_ZML_LINK);
    }

    public static void errorLog(String tag, String msg) {
        log(tag, msg, LOG_TYPR_ZML_ERROR);
    }

    public static void log(String tag, String msg) {
        log(tag, msg, "info");
    }

    //通道参数
    public static void log(String tag, String msgLog, String logType) {
        String content = "[" + tag + "] " + msgLog;
        String types = "info";
        // Maps the channel to a ZMLogan type: errorLog("A", "b") writes "[A] b" as "error", while
        // linkLog or any other type string gives "info".
        switch (logType) {
            case LOG_TYPR_ZML_LINK:
                types = "info";
                break;
            case LOG_TYPR_ZML_ERROR:
                types = "error";
                break;
            default:
                types = "info";
                break;
        }

        // Nothing is buffered, so calls made before ZMLogan is initialized are lost.
        if (ZMLogan.isInitialized()) {
            ZMLogan.w(ZMLOGAN_TAG, content, types, tag);
        }
    }

}
