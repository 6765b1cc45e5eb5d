/*
 * Prefixes a message with its tag and writes it to ZMLogan at level "error" for the ZMLError type
 * and "info" for every other type, including the ZMLLink type and the two-argument overload. When
 * ZMLogan is not initialized the message is dropped without error.
 */
package com.dorlario.zml.log;

import com.cyvozo.track.event.ZMLogan;

public class ZmlLog {

    private static final String LOG_TYPR_ZML_LINK = "ZMLLink";
    private static final String LOG_TYPR_ZML_ERROR = "ZMLError";
    private static final String ZMLOGAN_TAG = "DorlarioLog_Zml";
    public static final int LOG_LEVEL_CORE = 1;
    public static final int LOG_LEVEL_DEF = 0;
    public static final int LOG_LEVEL_ERROR = 2;

    public static void linkLog(String tag,String content){
        log(tag,content,LOG_TYPR_ZML_LINK);
    }

    public static void errorLog(String tag,String content){
        log(tag,content,LOG_TYPR_ZML_ERROR);
    }

    public static void log(String tag,String content){
        log(tag,content,"info");
    }

    public static void log(String tag,String content,String type){
        // Example: tag "Web" and content "loaded" give "[Web] loaded".
        String logContent = "["+tag+"] "+content;
        String logType ="info" ;
        // A string switch calls hashCode on type, so a null type throws NullPointerException here.
        switch (type) {
            case LOG_TYPR_ZML_LINK:
                logType =  "info";
                break;
            case LOG_TYPR_ZML_ERROR:
                logType =  "error";
                break;
            default:
                logType =  "info";
                break;
        }
        if(ZMLogan.isInitialized()){
            ZMLogan.w(ZMLOGAN_TAG,logContent,logType,tag);
        }
    }
}
